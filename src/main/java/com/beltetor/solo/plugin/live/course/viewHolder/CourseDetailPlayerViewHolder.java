/*
 * The video block at the top of a course detail page, sized to 16:9 of the screen width. bindData
 * keeps the response and its live status. Status 1 shows the live-room entry with animated badges
 * and a watch count; any other status shows the cover and, when a video URL exists, an inline
 * player. The TuoVideoView is created lazily by getPlayerView on first use and reused on later
 * binds, and the window and RecyclerView callbacks move or stop it. The trial-listen analytics
 * event goes out before inline playback starts and when a non-owner enters the live room.
 */
package com.beltetor.solo.plugin.live.course.viewHolder;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.open.utils.Global;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoCallback;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.fullscreen.PlayerModeListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemDetailResponse;
import com.beltetor.solo.live.models.http.LiveInfoResponse;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.HashMap;

/**
 * Description:视频预览
 */
@TuoViewHolder(layoutId = R.layout.c2c_vh_detail_player)
public class CourseDetailPlayerViewHolder extends BaseWaterfallViewHolder implements PlayerModeListener {

    private ConstraintLayout root_container;
    private FrameLayout fl_video_container;
    private SimpleDraweeView sdv_cover;
    private SimpleDraweeView sdv_dot;
    private LinearLayout ll_play;
    private SimpleDraweeView sdv_play;
    private TextView tv_hint;
    private TextView tv_watch_count;
    private FrameLayout fl_play_status;

    /**
     * Copy of the bound live status, 0 when absent. A value of 1 selects the live branch, and
     * sendAnalyze also gives 2 its own label.
     */
    private Integer isLiving = 0;
    /**
     * Null until getPlayerView first runs; the same instance then serves every later bind.
     */
    private TuoVideoView tuoVideoView;
    /**
     * The last bound data, read later by the click handlers and by sendAnalyze.
     */
    private CourseItemDetailResponse response;


    public CourseDetailPlayerViewHolder(View itemView) {
        super(itemView);
        sdv_cover = itemView.findViewById(R.id.sdv_cover);
        sdv_dot = itemView.findViewById(R.id.sdv_dot);
        ll_play = itemView.findViewById(R.id.ll_play);
        sdv_play = itemView.findViewById(R.id.sdv_play);
        tv_hint = itemView.findViewById(R.id.tv_hint);
        tv_watch_count = itemView.findViewById(R.id.tv_watch_count);
        fl_play_status = itemView.findViewById(R.id.fl_play_status);
        root_container = itemView.findViewById(R.id.root_container);
        fl_video_container = itemView.findViewById(R.id.fl_video_container);
        // The height is the screen width × 9 / 16, so a 1080px screen gives 607px; it is set once
        // on the existing layout params.
        root_container.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() * 1.0f / 16 * 9);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (CourseItemDetailResponse) data;
        isLiving = response.getLiveStatus() != null ? response.getLiveStatus() : 0;

        //图片
        String coverUrl = response.getCover() != null ? response.getCover() : "";
        if (LiveDisplayUtils.isLocalPath(coverUrl)) {
            coverUrl = "file://" + coverUrl;
        }
        // The cover is shown again on every bind, because onPlayerStart hides it.
        sdv_cover.setVisibility(View.VISIBLE);

        //视频
        if (isLiving != 1) {
            //未开播
            fl_play_status.setVisibility(View.GONE);
            tv_hint.setText("课程预告");

            // Every status other than 1, including the default 0, takes this preview path.
            resolveVideo(response.getVideo(), coverUrl);
        } else {
            //直播封面
            FrescoImageUtil.load(sdv_cover, coverUrl);
            //直播状态
            fl_play_status.setVisibility(View.VISIBLE);
            tv_watch_count.setText(String.format("%d人观看", response.getWatchCount()));
            //播放
            tv_hint.setText("进入直播间试听");
            sdv_play.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri(Uri.parse("res://" + Global.getPackageName() + "/" + R.drawable.c2c_living_animate))
                    .build());
            //点
            sdv_dot.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri(Uri.parse("res://" + Global.getPackageName() + "/" + R.drawable.c2c_white_dot_animate))
                    .build());
            ll_play.setVisibility(View.VISIBLE);
            // This replaces any listener from an earlier bind, including the one resolveVideo sets
            // on the preview path.
            ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到直播间
                    if (response.getLiveScheduleId() != null) {
                        // When the course's user id equals the signed-in token's user id, the room
                        // is fetched through getLiveInfoById. Any other user goes through
                        // getLiveInfo, and only that path records analytics.
                        if (response.getUserId().equals(UserSession.getInstance().getTokenUserId())) {
                            LiveApiClient.getInstance().getLiveInfoById(context, response.getLiveScheduleId(), new OkHttpRequestCallBack() {
                                @Override
                                public void onBizSuccess(Object object) {
                                    LiveInfoResponse liveInfoResponse = (LiveInfoResponse) object;
                                    openLiveRoom(liveInfoResponse);
                                }

                                private void openLiveRoom(LiveInfoResponse liveInfoResponse) {
                                    context.startActivity(IntentUtils.getLiveCourseIntent(context, liveInfoResponse));
                                }
                            });
                        } else {
                            LiveApiClient.getInstance().getLiveInfo(context, response.getLiveScheduleId(), new OkHttpRequestCallBack() {
                                @Override
                                public void onBizSuccess(Object object) {
                                    LiveInfoResponse liveInfoResponse = (LiveInfoResponse) object;
                                    openLiveRoom(liveInfoResponse);
                                }

                                private void openLiveRoom(LiveInfoResponse liveInfoResponse) {
                                    context.startActivity(IntentUtils.getLiveCourseIntent(context, liveInfoResponse));
                                }
                            }, context);

                            // This runs as soon as the request is issued, not after it succeeds.
                            sendAnalyze();
                        }
                    } else {
                        // Without a schedule id there is no room to open, so only a toast is
                        // shown.
                        ToastHelper.showTitleToast("讲师暂时不在，请稍后再试");
                    }
                }
            });
        }
    }


    /**
     * Creates the player once and inserts it at index 0 of fl_video_container, so the container's
     * other children draw on top of it. It also wires the listeners once; later calls return the
     * same view.
     */
    private TuoVideoView getPlayerView() {
        if (tuoVideoView == null) {
            tuoVideoView = new TuoVideoView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fl_video_container.addView(tuoVideoView, 0, params);
            tuoVideoView.setOnPlayerStateChangedListener(new PlayerListener() {
                @Override
                public void onPlayerReady() {

                }

                @Override
                public void onPlayerLoading() {

                }

                @Override
                public void onPlayerStart() {
                    // Hidden rather than removed, so a later bind can show them again.
                    ll_play.setVisibility(View.GONE);
                    sdv_cover.setVisibility(View.GONE);
                }

                @Override
                public void onPlayerResume() {

                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerSeekTo(long position) {

                }

                @Override
                public void onPlayerStop() {
                    // On stop, and on an accidental stop below, the view gets onEnterFullscreen,
                    // the same call it gets when the holder is attached to the window again.
                    tuoVideoView.onEnterFullscreen();
                }

                @Override
                public void onPlayerError(String error) {

                }

                @Override
                public void onPlayerStopByAccident() {
                    tuoVideoView.onEnterFullscreen();
                }

                @Override
                public void onPlayerReplay() {

                }

            });
            // Registered as the before-play listener; its release method records the trial-listen
            // analytics event.
            tuoVideoView.setOnBeforePlayListener(new VideoCallback() {
                @Override
                public void release() {
                    sendAnalyze();
                }
            });
        }

        return tuoVideoView;
    }

    /**
     * Prepares the preview path. The cover is loaded whether or not there is a video.
     */
    private void resolveVideo(String videoUrl, String cover) {
        FrescoImageUtil.load(sdv_cover, cover);
        //解析视频
        if (StringUtils2.isNotEmpty(videoUrl)) {
            ll_play.setVisibility(View.VISIBLE);

            // Setup runs only while the player has no media source, so after the first setup the
            // view keeps that source and those settings.
            if (getPlayerView().getMediaSource() == null) {
                getPlayerView().setPlayer(VideoPlayerManager.create(context));
                getPlayerView().setSupportZoom(true);
                HashMap<String, String> map = new HashMap<>();
                // Media requests carry the server host as a referer header.
                map.put("referer", EnvironmentUtils.getServerHost());
                getPlayerView().setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(context, videoUrl, map), videoUrl));
                getPlayerView().setGestureEnable(false);
                getPlayerView().setOnPlayerModeChangedListener(this);
                // The player's own play button stays hidden, and ll_play forwards taps to it
                // through performClick.
                getPlayerView().getPlayButton().setVisibility(View.GONE);
            }

            ll_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPlayerView().getPlayButton().performClick();
                }
            });
        } else {
            // Without a URL the play overlay is hidden and no player is created.
            ll_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On reattachment, an existing player gets the same onEnterFullscreen call that follows a
        // stop.
        if (tuoVideoView != null) {
            tuoVideoView.onEnterFullscreen();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // When the row leaves the window, only a video that is playing moves into a 500 × 282 px
        // window at the right edge, 50dp from the top. The 282 is close to 500 × 9 / 16.
        if (tuoVideoView != null && isPlaying()) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(500, 282);
            layoutParams.gravity = Gravity.RIGHT;
            layoutParams.setMargins(0, DisplayUtils.dp2px(50), 0, 0);
            tuoVideoView.setWindowMode(layoutParams);
        }
    }


    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // Leaving the RecyclerView stops the player but keeps the view, so a later bind reuses it.
        releasePlayer();
    }

    /**
     * Pauses only when isPlaying reports true; otherwise, including when no player exists, it does
     * nothing.
     */
    public void pausePlayer() {
        if (isPlaying()) {
            tuoVideoView.pause();
        }
    }

    private boolean isPlaying() {
        if (tuoVideoView != null && tuoVideoView.getPlayer() != null) {
            int state = tuoVideoView.getPlayer().getPlayerState();
            // Every player state except -1, 4 and 5 counts as playing. With no view or no player,
            // the answer is false.
            return state != -1 && state != 5 && state != 4;
        }
        return false;
    }

    public void releasePlayer() {
        if (tuoVideoView != null) {
            tuoVideoView.stop();
        }
    }

    @Override
    public void playerModeChanged(int mode) {
        // Mode 1 turns gestures on, and any other mode turns them off, the same default
        // resolveVideo sets. Only resolveVideo registers this listener, and it does so after the
        // view exists.
        if (mode == 1) {
            tuoVideoView.setGestureEnable(true);
        } else {
            tuoVideoView.setGestureEnable(false);
        }
    }

    private void sendAnalyze() {
        // Sends labeled key-value pairs. The three attribute fields are filled only when the list
        // has exactly 3 entries: index 0 is the course type, 1 the audience and 2 the learning
        // direction; otherwise they are empty strings. The status label maps 2, 1 and anything
        // else to three fixed texts.
        AnalyticsManager.dispatchEvent(context, EventCatalog.trialListen,
                "视频类型", isLiving == 1 ? "进行中的直播" : "试讲视频",
                "INSTRUMENTATION", response.getCourseCategoryName(),
                "COURSE_NAME", response.getName(),
                "课程状态", isLiving == 2 ? "24小时内开播" : isLiving == 1 ? "直播中" : "其他",
                "价格", response.getUmpPrice().getValue(),
                "适用人群", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(1) : "",
                "学习方向", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(2) : "",
                "课程类型", CollectionUtils.isNotEmpty(response.getAttributes()) && response.getAttributes().size() == 3 ? response.getAttributes().get(0) : "",
                "讲师ID", response.getUserId()
        );
    }
}
