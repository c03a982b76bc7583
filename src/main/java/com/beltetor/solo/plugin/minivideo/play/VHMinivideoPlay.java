/*
 * Plays one MiniVideoDto full screen in a list item with ExoPlayer, and shows its title, author,
 * share and like counts along with like and follow controls. The constructor sizes the item to the
 * screen and creates the player once. bindData fills the views and wires the like, follow and
 * avatar clicks. onAttachedToWindow prepares the video and registers for EventBus events,
 * onDetachedFromWindow stops playback and unregisters, and onRecyclerViewDetachedFromWindow
 * releases the player. Close, share and play requests go out as EventBus events, and successful
 * like and follow changes are written back into the dto and, for follows, into every listed dto by
 * the same author.
 */
package com.beltetor.solo.plugin.minivideo.play;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.ClickUtil;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.solo.R;
import com.beltetor.solo.event.UserIdCountEvent;
import com.beltetor.solo.minivideo.dto.MiniVideoDto;
import com.beltetor.solo.plugin.minivideo.R2;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoCloseEvent;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoPlayEvent;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoShareEvent;
import com.beltetor.solo.plugin.minivideo.play.event.MiniVideoShareSuccessEvent;
import com.beltetor.solo.plugin.minivideo.text.CountFormatter;
import com.beltetor.solo.plugin.minivideo.waterfall.MinivideoListHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TuoViewHolder(layoutId = R.layout.activity_minivideo_play)
public class VHMinivideoPlay extends BaseWaterfallViewHolder {

    @BindView(R2.id.v_content_frame)
    AspectRatioFrameLayout mExoPlayerView;
    @BindView(R2.id.tv_minivideo_title)
    TextView tvTitle;
    @BindView(R2.id.tv_minivideo_sharetimes)
    TextView tvShareTimes;
    @BindView(R2.id.tv_minivideo_liketimes)
    TextView tvLikeTimes;
    @BindView(R2.id.iv_minivideo_user_icon)
    SimpleDraweeView ivUserIcon;
    @BindView(R2.id.tv_minivideo_user_name)
    TextView tvUserName;
    @BindView(R2.id.iv_minivideo_like)
    ImageView ivPraise;
    @BindView(R2.id.iv_minivideo_user_follow)
    ImageView ivFollowed;
    @BindView(R2.id.gif_follow)
    GifView gifFollow;
    @BindView(R2.id.iv_minivideo_share)
    ImageView ivShare;
    @BindView(R2.id.pb_minivideo_progress)
    ProgressBar pbProgress;
    @BindView(R2.id.iv_minivideo_back)
    ImageView ivClose;
    @BindView(R2.id.iv_video_play)
    ImageView ivPlay;

    /**
     * Main-thread handler that drives the updateProgress loop; only removeCallbacks in
     * onRecyclerViewDetachedFromWindow ends that loop.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    MiniVideoPlayModel playModel = new MiniVideoPlayModel();
    /**
     * Created once in initPlayer and kept across bindings; each playVideo call only prepares it
     * again with a new source.
     */
    SimpleExoPlayer mSimpleExoPlayer;
    /**
     * Set by bindData; attach, the click listeners and the event handlers all dereference it, so
     * bindData must run before any of them.
     */
    MiniVideoDto miniVideoDto = null;
    /**
     * playVideo sets this: true from onAttachedToWindow, false from playFromLastPosition, so only
     * a play that starts from attaching is recorded when its first frame renders.
     */
    boolean needPlayCount = false;

    public VHMinivideoPlay(View itemView) {
        super(itemView);
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        itemLayoutParams.width = DisplayUtils.getScreenWidth();
        int contentHeight = 0;
        // Falls back to the real screen height minus the status bar when context is not an
        // Activity or its content height is 0; for example, 2340 − 80 gives 2260.
        if (context != null && context instanceof Activity) {
            contentHeight = DisplayUtils.getContentViewHeight((Activity) context);
        }
        if (contentHeight == 0) {
            contentHeight = DisplayUtils.getRealScreenHeight() - DisplayUtils.getStatusBarHeight();
        }
        itemLayoutParams.height = contentHeight;
        itemView.setLayoutParams(itemLayoutParams);

        // initPlayer dereferences mExoPlayerView, ivClose and ivShare, so those views must already
        // be bound when it runs.
        initPlayer();
    }

    /**
     * Creates the player with an adaptive track selector and sends its video to the TextureView
     * inside the content frame. It keeps the frame's aspect ratio in step with the video and wires
     * the close, share and frame-tap clicks.
     */
    private void initPlayer() {
        // 1. Create a TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(adaptiveTrackSelectionFactory);

        // 2. Create an ExoPlayer
        mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        mExoPlayerView.setResizeMode(1);
        TextureView textureView = (TextureView) mExoPlayerView.findViewById(com.beltetor.solo.plugin.minivideo.R.id.v_video);
        mSimpleExoPlayer.setVideoTextureView(textureView);
        SimpleExoPlayer.VideoListener videoListener = new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if(mExoPlayerView != null) {
                    // Uses the displayed ratio: 720×1280 with a pixel ratio of 1 gives 0.5625; a
                    // height of 0 yields 1 so the division never runs.
                    float screenRatio = height == 0?1:width*pixelWidthHeightRatio/height;
                    mExoPlayerView.setAspectRatio(screenRatio);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                if (needPlayCount) {
                    // Reads miniVideoDto when the first frame renders and fires the play-count
                    // request without a callback.
                    playModel.recordPlay(context, miniVideoDto.getSmallVideo().getId(), null);
                }
                // Starts updateProgress 100 ms later; from then on the runnable reposts itself.
                handler.postDelayed(updateProgress, 100);
            }
        };
        mSimpleExoPlayer.addVideoListener((com.google.android.exoplayer2.video.VideoListener) videoListener);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new MiniVideoCloseEvent());
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the current dto into the event so receivers know which video to share; this
                // click sends no request to the server.
                MiniVideoShareEvent event = new MiniVideoShareEvent();
                event.miniVideoDto = miniVideoDto;
                EventBusUtils.post(event);
            }
        });

        mExoPlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When getPlaybackState() returns 1 (idle), the value isPlaying treats as not playing, play is requested
                // over the event bus. Any other value stops playback and shows the play icon.
                if(mSimpleExoPlayer.getPlaybackState() == 1) {
                    EventBusUtils.post(new MiniVideoPlayEvent());
                } else {
                    stop();
                }
            }
        });

    }


    /**
     * Sets a referer header equal to the server host on the factory's default request properties,
     * so every HTTP request this factory opens carries it. Each extra entry put into the map
     * becomes another header on every request.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "useExoplayer"), bandwidthMeter);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("referer", EnvironmentUtils.getServerHost());
        HttpDataSource.RequestProperties headerFactory = factory.getDefaultRequestProperties();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            headerFactory.set(e.getKey(), e.getValue());
        }
        return factory;
    }

    private void playVideo(boolean setNeedPlayCount) {
        // Requires miniVideoDto to be set. The play icon is hidden before the URL is checked, so
        // an empty URL leaves the icon hidden and shows only the error toast.
        needPlayCount = setNeedPlayCount;
        ivPlay.setVisibility(View.GONE);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // DefaultDataSourceFactory opens non-HTTP URIs itself and hands http and https URIs to the
        // header-carrying factory built above.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
        // Produces Extractor instances for parsing the media data.
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        String videoUrl = miniVideoDto.getSmallVideo().getVideoUrl();

        if (!TextUtils.isEmpty(videoUrl)) {
            Uri mp4VideoUri = Uri.parse(videoUrl);
            // This is the MediaSource representing the media to be played.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(mp4VideoUri
                    , dataSourceFactory, extractorsFactory, null, null);
            mSimpleExoPlayer.prepare(videoSource);
            mSimpleExoPlayer.setRepeatMode(2);
            // Playback starts on its own only on Wi-Fi or when FragmentPlay.PLAY_WITHOUT_WIFI is
            // set; otherwise the source is prepared but stays paused.
            mSimpleExoPlayer.setPlayWhenReady(DeviceUtils.isWifiConnected() || FragmentPlay.PLAY_WITHOUT_WIFI);

        } else {
            ToastHelper.showErrorToast("小视频找不到啦~");
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The listeners below read the miniVideoDto field when they are clicked, not when they are
        // bound, so each tap acts on whatever dto was bound last.
        this.miniVideoDto = (MiniVideoDto) data;

        tvTitle.setText(miniVideoDto.getSmallVideo().getVideoTitle());
        tvUserName.setText("@" + miniVideoDto.getUser().getUserNick());
        tvShareTimes.setText(CountFormatter.formatCount(miniVideoDto.getForwardCount()));
        tvLikeTimes.setText(CountFormatter.formatCount(miniVideoDto.getPraiseCount()));
        FrescoImageUtil.load(ivUserIcon, miniVideoDto.getUser().getIconPath());
        // Only a praise status of exactly 1 shows the liked icon; null, 0 or any other value shows
        // the unliked icon.
        ivPraise.setBackgroundResource(isLongValueTrue(miniVideoDto.getPraiseStatus())
                ? com.beltetor.solo.plugin.minivideo.R.drawable.icon_mini_video_like
                : com.beltetor.solo.plugin.minivideo.R.drawable.icon_mini_video_unlike);
        ivFollowed.setVisibility(isLongValueTrue(miniVideoDto.getFollowStatus()) ? View.GONE : View.VISIBLE);

        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped before any request is sent, and a token user id of
                // 0 sends the user to the login route instead.
                if(ClickUtil.isFastDoubleClick()) return;
                if(UserSession.getInstance().getTokenUserId() == 0) {
                    Router.buildPostcard("/user/main_login").withBoolean("isFromNeedLogin",true).navigation();
                    return;
                }
                // The current status picks the request: 1 cancels the like, anything else likes.
                // The icon, status and count change only in onBizSuccess, so a request that does
                // not succeed leaves them as they were.
                if (isLongValueTrue(miniVideoDto.getPraiseStatus())) {
                    OkHttpRequestCallBack<Integer> callBack = new OkHttpRequestCallBack<Integer>() {
                        @Override
                        public void onBizSuccess(Integer obj) {
                            die();
                        }
                        public void die() {
                            ivPraise.setBackgroundResource(com.beltetor.solo.plugin.minivideo.R.drawable.icon_mini_video_unlike);
                            praiseAnimation();
                            miniVideoDto.setPraiseStatus(0L);
                            miniVideoDto.setPraiseCount(miniVideoDto.getPraiseCount() - 1);
                            tvLikeTimes.setText(CountFormatter.formatCount(miniVideoDto.getPraiseCount()));
                        }
                    };
                    playModel.cancelPraiseVideo(context, miniVideoDto.getSmallVideo().getId(), callBack);
                } else {
                    OkHttpRequestCallBack<Integer> callBack = new OkHttpRequestCallBack<Integer>() {
                        @Override
                        public void onBizSuccess(Integer obj) {
                            praised();
                        }
                        public void praised() {
                            ivPraise.setBackgroundResource(com.beltetor.solo.plugin.minivideo.R.drawable.icon_mini_video_like);
                            praiseAnimation();
                            miniVideoDto.setPraiseStatus(1L);
                            Long tempLongCount = miniVideoDto.getPraiseCount();
                            // A null count counts as 0, so the first like shows 1.
                            long praiseCount = tempLongCount == null ? 0 : tempLongCount;
                            praiseCount += 1;
                            miniVideoDto.setPraiseCount(praiseCount);
                            tvLikeTimes.setText(CountFormatter.formatCount(miniVideoDto.getPraiseCount()));
                        }
                    };
                    playModel.praiseVideo(context, miniVideoDto.getSmallVideo().getId(),callBack);
                }
            }
        });

        ivFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserSession.getInstance().getTokenUserId() == 0) {
                    Router.buildPostcard("/user/main_login").withBoolean("isFromNeedLogin",true).navigation();
                    return;
                }
                // Unlike the like button, this click has no fast-double-click guard; it still
                // sends users with token id 0 to login.
                OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void obj) {
                        followSuccess();
                    }

                    public void followSuccess() {
                        changeFollow(true);
                        gifFollow.setVisibility(View.VISIBLE);
                        gifFollow.play();
                        // Hides the follow GIF again 1000 ms after it starts playing.
                        TaskExecutor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gifFollow.setVisibility(View.GONE);
                            }
                        },1000);
                        TrackEvent trackEvent = new TrackEvent("USER_FOLLOW_OVERALL","关注");
                        AnalyticsManager.dispatchEvent(context,trackEvent, "OPERATE_PAGE", "小视频播放界面");
                    }
                };
                // shareVideo is the model method that makes the follow request for this video's
                // author.
                playModel.shareVideo(context, miniVideoDto.getUser().getUserId(), callBack);
            }
        });

        ivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.buildPostcard("/user/user_center_show")
                        .withLong("userId", miniVideoDto.getUser().getUserId())
                        .navigation();
            }
        });

    }

    /**
     * Hides the follow button when following. It also writes the new followStatus into every dto
     * in MinivideoListHolder.getVideos() whose author id matches, so other items by that author
     * show the right button when onAttachedToWindow reads the status again.
     */
    private void changeFollow(boolean changeToFollow) {
        ivFollowed.setVisibility(changeToFollow ? View.GONE : View.VISIBLE);
        List<MiniVideoDto> dtos = MinivideoListHolder.getVideos();
        for (MiniVideoDto dto : dtos) {
            if (dto.getUser().getUserId().longValue() == miniVideoDto.getUser().getUserId().longValue()) {
                dto.setFollowStatus(changeToFollow ? 1L : 0L);
            }
        }
    }

    private void praiseAnimation() {
        // Scales from 1× to 1.5× about the icon's centre over 300 ms; fill-after is not set, so
        // the icon snaps back to normal size when the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        ivPraise.startAnimation(animation);
    }


    /**
     * getCurrentPosition() is read before playVideo replaces the media source, then passed to seekTo(long) afterwards.
     * Reversing this order would read the value from the new source.
     */
    public void playFromLastPosition(boolean autoPlay) {
        long position = mSimpleExoPlayer.getCurrentPosition();
        playVideo(false);
        // When true, this forces playback even off Wi-Fi, overriding the rule in playVideo; when
        // false, that rule still decides.
        if (autoPlay) {
            mSimpleExoPlayer.setPlayWhenReady(true);
        }
        mSimpleExoPlayer.seekTo(position);
    }

    /**
     * True for every getPlaybackState() value except 1, matching the check in the frame click listener.
     */
    public boolean isPlaying() {
        return mSimpleExoPlayer.getPlaybackState() != 1;
    }


    public void stop() {
        // Shows the play icon again with the shared media play-button drawable before stopping, so
        // the user can tap to resume.
        ivPlay.setVisibility(View.VISIBLE);
        ivPlay.setBackgroundResource(com.beltetor.media.R.drawable.s_play_button);
        mSimpleExoPlayer.stop();
    }

    /**
     * The bar's max is reset to the duration on each tick, so a new source's length is picked up;
     * a position at or past the duration leaves the bar as it was. The runnable reposts itself
     * every 100 ms without end, so only removeCallbacks stops it.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            int position = (int) mSimpleExoPlayer.getCurrentPosition();
            int duration = (int) mSimpleExoPlayer.getDuration();
            if (position < duration) {
                pbProgress.setMax(duration);
                pbProgress.setProgress(position);
            }
            handler.postDelayed(updateProgress, 100);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes true so that this play is counted when its first frame renders. The follow button
        // is then refreshed, because changeFollow from another item may have changed this dto's
        // followStatus while this item was off screen.
        playVideo(true);
        ivFollowed.setVisibility(isLongValueTrue(miniVideoDto.getFollowStatus()) ? View.GONE : View.VISIBLE);
        EventBusUtils.register(this);
        Logger2.log("TAG_MINI_VIDEO", "VHMinivideoPlay->onAttachedToWindow " + miniVideoDto.getSmallVideo().getId());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops playback and keeps the player, so a later attach can prepare it again;
        // release happens only when the holder leaves the RecyclerView.
        mSimpleExoPlayer.stop();
        EventBusUtils.unregister(this);
    }


    public void onEvent(MiniVideoShareSuccessEvent event) {
        // Only the holder whose video id matches the event increments its count, treating null as
        // 0: null becomes 1 and 9 becomes 10.
        if (event.getVideoId() == miniVideoDto.getSmallVideo().getId().longValue()) {
            Long forwardCount = miniVideoDto.getForwardCount();
            long shareCount = (forwardCount == null ? 0L : forwardCount) + 1;
            miniVideoDto.setForwardCount(shareCount);
            tvShareTimes.setText(CountFormatter.formatCount(miniVideoDto.getForwardCount()));
        }
    }

    public void onEventMainThread(UserIdCountEvent userIdCountEvent) {
        // A count of 0 calls changeFollow(true), which hides the button and sets followStatus to 1
        // on the author's dtos; any other count shows the button and sets it to 0.
        if (userIdCountEvent.userId == miniVideoDto.getUser().getUserId().longValue()) {
            changeFollow(userIdCountEvent.count == 0);
        }
    }

    private boolean isLongValueTrue(Long value) {
        // Only a non-null value equal to 1 is true; null, 0 and 2 all return false.
        return value != null && 1 == value;
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        // The player is never created again, so this holder cannot play after this call; removing
        // updateProgress ends the loop that reads the player.
        mSimpleExoPlayer.release();
        handler.removeCallbacks(updateProgress);
    }

    /**
     * Starts from the framework bool config_showNavigationBar, which stays false when
     * getIdentifier returns 0. The system property qemu.hw.mainkeys, read by reflection, then
     * overrides it: "1" gives false and "0" gives true. Any other value, or any reflection
     * failure, keeps the resource value; the argument is used only for its resources.
     */
    public boolean checkDeviceHasNavigationBar(Context activity) {
        //通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

}
