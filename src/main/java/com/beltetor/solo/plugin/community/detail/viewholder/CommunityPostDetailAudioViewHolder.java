/*
 * Binds a post's audio content to a CommunityPostDetailAudioPlayer that is itself the item view,
 * reusing a VideoPlayer already registered for the same URL. Each bind refreshes one reused
 * CommunityPlayEvent with the post id, cover, title and player session key. That event is posted
 * on the event bus when playback starts, or when a bind finds its player already playing. A player
 * that is not yet playing gets a media source sent with a referer header and is marked unprepared.
 */
package com.beltetor.solo.plugin.community.detail.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.detail.util.CommunityPlayEvent;
import com.beltetor.solo.plugin.community.detail.widget.CommunityPostDetailAudioPlayer;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.HashMap;

@TuoViewHolderWithView(view = CommunityPostDetailAudioPlayer.class)
public class CommunityPostDetailAudioViewHolder extends BaseWaterfallViewHolder {
    private CommunityPostDetailAudioPlayer audioPlayer;
    /**
     * One event object per holder, reused across binds. Each bind clears the cover and title
     * before setting them for the new post.
     */
    private CommunityPlayEvent playEvent = new CommunityPlayEvent();
    private TextView tvAudioDes;

    public CommunityPostDetailAudioViewHolder(View itemView) {
        super(itemView);
        // The cast holds because the view holder annotation supplies
        // CommunityPostDetailAudioPlayer as the item view.
        audioPlayer = (CommunityPostDetailAudioPlayer) itemView;
        tvAudioDes = (TextView)audioPlayer.findViewById(R.id.tv_audio_des);

        audioPlayer.setOnPlayerStateChangedListener(new PlayerListener() {
            @Override
            public void onPlayerStart() {
                // Posts the holder's shared event as it stands at start time, so it reflects the
                // most recent bind; the other callbacks ignore their state changes.
                EventBusUtils.post(playEvent);
            }

            @Override
            public void onPlayerReplay() {

            }

            @Override
            public void onPlayerPause() {

            }

            @Override
            public void onPlayerStop() {

            }

            @Override
            public void onPlayerStopByAccident() {

            }

            @Override
            public void onPlayerSeekTo(long percent) {

            }

            @Override
            public void onPlayerResume() {

            }

            @Override
            public void onPlayerLoading() {

            }

            @Override
            public void onPlayerReady() {

            }

            @Override
            public void onPlayerError(String errorRes) {
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        PostsContentResponse response = (PostsContentResponse) data;

        playEvent.postId = response.getPostsId();
        playEvent.isAudio=true;
        playEvent.cover=null;
        playEvent.title=null;

        // The HLS path wins whenever it is non-empty; otherwise the plain content path is used,
        // and that path may be null.
        String url = response.getContentPath();
        if (!TextUtils.isEmpty(response.getContentHlsPath())) {
            url = response.getContentHlsPath();
        }

        if(response.getContentCover() != null) {
            audioPlayer.loadCover(Uri.parse(response.getContentCover()));
            playEvent.cover=response.getContentCover();
        }

        if (response.getExtMap()!=null){
            String author = (String)response.getExtMap().get("author");
            String title = (String)response.getExtMap().get("title");
            // When both author and title are null, the text stays as before and the event title stays cleared.
            // Example: author "A" with a null title gives "A - ".
            if (author == null && title == null) {
            } else {
                tvAudioDes.setText(String.format("%s - %s",(author==null) ? "" : author,(title==null) ? "" : title));
                playEvent.title=tvAudioDes.getText().toString();
            }
        }

        // Without any URL, no player is attached.
        if(url == null) return;

        // Looking up by URL lets a row take over a player already registered for the same audio
        // instead of starting a second one; a new player is created only when none is found.
        VideoPlayer videoPlayer = VideoPlayerManager.findByUrl(url);
        if (videoPlayer == null) {
            videoPlayer = VideoPlayerManager.create(context);
        }
        if(videoPlayer == null) return;

        audioPlayer.setPlayer(videoPlayer);

        // The session key identifies the player in the event, and CommunityPlayEvent.equals
        // compares on it.
        playEvent.playerUuid=videoPlayer.getSessionKey();
        // A player that is already playing is synced into the widget and marked prepared, with the
        // play state refreshed before and after. The event is then posted so listeners learn what
        // is playing without a new start callback.
        if (videoPlayer.isPlaying()) {
            audioPlayer.syncWithPlayer();
            audioPlayer.refreshPlayState();

            audioPlayer.setHasPrepared(true);
            audioPlayer.refreshPlayState();
            EventBusUtils.post(playEvent);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Requests for the media send the server host as the referer.
            map.put("referer", EnvironmentUtils.getServerHost());

            // The media source is keyed by the URL in a KeyedTag. The widget is marked unprepared,
            // and its progress handler is called with 100 and fromUser false.
            KeyedTag keyedTag = new KeyedTag(VideoPlayerManager.buildMediaSource(context, url, map), url);
            audioPlayer.setMediaSource(keyedTag);
            audioPlayer.setHasPrepared(false);
            audioPlayer.onProgressChanged(null, 100, false);
        }
    }
}
