/*
 * Shows a now-playing bar for audio that started elsewhere. It is fed a CommunityChargeEvent that
 * carries a title, a cover, a post id and a player tag. bindData fills in the title and cover,
 * makes a tap on the bar open the post detail screen, and looks up the live VideoPlayer by that
 * tag so the bar can react when playback stops. The close button and the player's stop callback
 * both go through postStopEvent, which releases the player and posts CommunityHotAudioCloseEvent.
 * A plain tap on the bar posts the same event but leaves the player unreleased.
 */
package com.beltetor.solo.plugin.community.hot.view.vh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlaybackCallback;
import com.beltetor.media.player.VideoPlayer;
import com.beltetor.solo.plugin.community.R;
import com.beltetor.solo.plugin.community.R2;
import com.beltetor.solo.plugin.community.detail.util.CommunityChargeEvent;
import com.beltetor.solo.plugin.community.hot.data.event.CommunityHotAudioCloseEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.community_vh_hot_audio)
public class CommunityHotAudioVH extends BaseWaterfallViewHolder {

    @BindView(R2.id.sdv_cover)
    SimpleDraweeView sdvCover;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @OnClick(R2.id.iv_close)
    public void onCloseViewClicked() {
        postStopEvent();
    }

    private void postStopEvent() {
        // player is null when bindData found no player under the event's tag, so in that case only
        // the event is posted.
        if (player != null) {
            player.release();
        }
        // Posted whether or not a player was held, so close listeners hear of every close-button
        // press and every stop.
        EventBusUtils.post(new CommunityHotAudioCloseEvent());
    }

    /**
     * Set only when bindData finds a player registered under the event's player tag. It stays null
     * until then, and a later bind with no match clears it.
     */
    private VideoPlayer player;

    public CommunityHotAudioVH(View itemView) {
        super(itemView, false);
    }


    @Override
    public void bindData(int position, Object data, Context context) {
        if (data instanceof CommunityChargeEvent) {
            final CommunityChargeEvent event = (CommunityChargeEvent) data;
            // TextUtils.isEmpty also treats null as empty, so a missing title shows the fixed
            // label alone. Otherwise the label, a full-width colon and the title are joined; a
            // title "Song" gives the label followed by "：Song".
            String title = TextUtils.isEmpty(event.getTitle()) ? "正在播放" : ("正在播放：" + event.getTitle());
            tvTitle.setText(title);
            FrescoImageUtil.load(sdvCover, event.getCover());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close event goes out before navigation and the player is not released.
                    // The whole event is passed to the detail screen as a fastjson string under
                    // "playingEvent", together with its postId.
                    EventBusUtils.post(new CommunityHotAudioCloseEvent());
                    Router.buildPostcard("/forum/post_detail")
                            .withLong("postId", event.getPostId())
                            .withString("playingEvent", JSON.toJSONString(event))
                            .navigation();
                }
            });

            String playerUuid = event.getPlayerUuid();
            // Reset on every bind so a recycled holder never keeps the player from an earlier
            // event. It stays null when the tag is empty or when no player is registered under it.
            player = null;
            if (!TextUtils.isEmpty(playerUuid) && VideoPlayerManager.findByTag(playerUuid) != null) {
                player = VideoPlayerManager.findByTag(playerUuid);
                // Only onPlayerStop does anything; every other callback in this listener is empty.
                player.setListener(new PlaybackCallback() {
                    @Override
                    public void onPlayerStart() {

                    }

                    @Override
                    public void onPlayerStop() {
                        // A stop from the player closes the bar through the same path as the close
                        // button, releasing the player and posting the close event.
                        postStopEvent();
                    }

                    @Override
                    public void onPlayerStopByAccident() {

                    }

                    @Override
                    public void onPlayerResume() {

                    }

                    @Override
                    public void onPlayerPause() {

                    }

                    @Override
                    public void onPlayerLoading() {

                    }

                    @Override
                    public void onPlayerReady() {

                    }

                    @Override
                    public void onProgressUpdate() {

                    }

                    @Override
                    public void onPlayerSeekTo(long position) {

                    }

                    @Override
                    public void onPlayerError(String message) {

                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {

                    }

                    @Override
                    public void onRenderedFirstFrame() {

                    }
                });

            }
        }
    }
}
