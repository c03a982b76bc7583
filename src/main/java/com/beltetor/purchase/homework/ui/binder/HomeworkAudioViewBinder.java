/*
 * Binds a submitted audio homework to a row built around a HomeworkDetailAudioPlayer. bindAudio
 * reuses the player already on the view or creates one, attaches a media source for the content
 * path with a referer header, loads the cover and fills the submit-time and duration labels. Each
 * holder owns one PurchasePlayEvent whose playerUuid is refreshed on every bind with the attached
 * player's session key, and the holder's listener posts that event when playback starts. Binding
 * is skipped entirely when the item has no content path.
 */
package com.beltetor.purchase.homework.ui.binder;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.media.util.TimeFormatter;
import com.beltetor.purchase.R;
import com.beltetor.purchase.homework.event.PurchasePlayEvent;
import com.beltetor.purchase.homework.ui.HomeworkDetailAudioPlayer;
import com.beltetor.purchase.homework.ui.vo.HomeworkInfoSubmitAudio;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkAudioViewBinder extends ItemViewBinder<HomeworkInfoSubmitAudio, HomeworkAudioViewBinder.AudioViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull AudioViewHolder holder, @NonNull HomeworkInfoSubmitAudio item) {
        bindAudio(holder, item);
    }

    @NonNull
    @Override
    protected AudioViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected AudioViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.viewholder_purchase_homework_overview_audio, parent, false);
        return new AudioViewHolder(rootView);
    }

    /**
     * Precondition when a content path is present: getSubmitTime() must be non-null and extendInfo
     * must hold a String number under "time", which is parsed, rounded and formatted as the
     * duration label.
     */
    protected void bindAudio(@NonNull AudioViewHolder holder, @NonNull HomeworkInfoSubmitAudio item) {
        if (item.getContentPath() != null) {
            // A recycled holder keeps its player, so a new one is created only the first time this
            // view is bound; later binds swap the media source on the same player.
            VideoPlayer player = holder.audioPlayer.getPlayer();
            if (player == null) {
                player = VideoPlayerManager.createPlayer(holder.audioPlayer.getContext(), true, false);
            }
            // Reset before the player and source are set, since a recycled view may still be
            // flagged as prepared for the previous item's source.
            holder.audioPlayer.setHasPrepared(false);
            holder.audioPlayer.setPlayer(player);
            // Must come after the player is chosen: the start listener posts this event, so its
            // uuid has to name the player now attached rather than one from an earlier bind.
            holder.playEvent.playerUuid = player.getSessionKey();
            HashMap<String, String> header = new HashMap<>();
            // A new header map per bind carries the server host as referer for the media request.
            header.put("referer", EnvironmentUtils.getServerHost());
            holder.audioPlayer.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(holder.itemView.getContext(), item.getContentPath(), header), item.getContentPath()));
            // Uri.parse is reached only with a non-null cover string.
            if (item.getContentCover() != null) {
                holder.audioPlayer.loadCover(Uri.parse(item.getContentCover()));
            }
            holder.audioPlayer.setDesc("音频作业");
            // relative submit time, falling back to a full date after three days
            Long gap = (System.currentTimeMillis() - item.getSubmitTime().getTime()) / 1000;
            // The gap is whole seconds and every division truncates; e.g. 7,500 fails the 60 and
            // 3,600 tests, passes the 86,400 test and shows 7500/3600 = 2 with the hour suffix, a
            // zero or negative gap shows the just-now text, and 259,200 or more switches to the
            // formatted date.
            String submitTime = gap <= 0 ? "刚刚" :
                    gap < 60 ? (gap + "秒前") :
                            gap < 60 * 60 ? (gap / 60 + "分钟前") :
                                    gap < 60 * 60 * 24 ? (gap / 3600 + "小时前") :
                                            gap < 60 * 60 * 24 * 3 ? (gap / (3600 * 24) + "天前") :
                                                    new SimpleDateFormat("yyy年MM月dd日").format(item.getSubmitTime());
            ((TextView) holder.audioPlayer.findViewById(R.id.tv_submit_time)).setText(String.format("提交于%s", submitTime));
            ((TextView) holder.audioPlayer.findViewById(R.id.tv_audio_duration)).setText(TimeFormatter.formatTime(Math.round(Double.valueOf((String) item.getExtendInfo().get("time")))));
        }
    }

    /**
     * Holds the audio player view and the event object that is reused for every start notification
     * from this row.
     */
    static class AudioViewHolder extends RecyclerView.ViewHolder {

        HomeworkDetailAudioPlayer audioPlayer;
        /**
         * One event per holder, reused for every post; only its playerUuid changes between binds.
         */
        private PurchasePlayEvent playEvent = new PurchasePlayEvent();

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            audioPlayer = itemView.findViewById(R.id.audioView);
            // Registered once in the constructor, so the same listener serves every item this
            // holder is later bound to; only onPlayerStart acts and the other callbacks are empty.
            audioPlayer.setOnPlayerStateChangedListener(new PlayerListener() {
                @Override
                public void onPlayerStart() {
                    // Posts the shared event carrying the playerUuid from the latest bind.
                    EventBusUtils.post(playEvent);
                }

                @Override
                public void onPlayerResume() {

                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerError(String msg) {

                }

                @Override
                public void onPlayerReady() {

                }

                @Override
                public void onPlayerLoading() {

                }

                @Override
                public void onPlayerStop() {

                }

                @Override
                public void onPlayerStopByAccident() {

                }

                @Override
                public void onPlayerReplay() {

                }

                @Override
                public void onPlayerSeekTo(long seekTime) {

                }
            });
        }
    }
}
