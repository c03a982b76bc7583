/*
 * Drives the course page header: a cover image, a description, either a plan button or a collapse
 * link, and an inline video that starts only on demand. Data comes in through newInstance
 * arguments; onViewCreated reads the version, then initData fills the views, sets margins and
 * calls initVideoViewContainer to show or hide the video controls. Tapping play shows the
 * container and builds a new TuoVideoView in initMediaSource; the close button, a player stop
 * callback or a FingerCourseHeadPicInVisibleEvent all end in onVideoCloseClicked, which stops,
 * empties and hides it. setUserVisibleHint pauses and resumes across tabs, changeVideoMode lets
 * the host switch to fullscreen or a small window, and collapse taps are passed on to
 * OnCollapsedListener.
 */
package com.beltetor.solo.index.course.viewHolder.top;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;
import com.beltetor.library.image.FrescoImageUtil;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.R;
import com.beltetor.solo.index.course.viewHolder.top.data.CoursePageHeadPicResponse;
import com.beltetor.solo.index.course.viewHolder.top.data.ProButtonResponse;
import com.beltetor.solo.index.course.viewHolder.top.event.FingerCourseHeadPicInVisibleEvent;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.vip.CategoryPreferences;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.HashMap;

public class FingerCourseHeadPicFragment extends TuoFragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_DATA = "DATA";
    private static final String KEY_VERSION = "VERSION";
    @BindView(R.id.tv_desc)
    TextView tvDesc;                    //说明文字
    @BindView(R.id.fl_video)
    FrameLayout flVideoContainer;       //视频布局
    @BindView(R.id.sdv_cover)
    SimpleDraweeView sdvCover;          //封面图片
    @BindView(R.id.tv_video_duration)
    TextView tvVideoDuration;           //时长
    @BindView(R.id.tv_plan)
    TextView tvPlan;                    //学习计划
    @BindView(R.id.sdv_plan_icon)
    SimpleDraweeView sdvPlanIcon;       //学习计划icon
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;                //学习计划
    @BindView(R.id.bt_close_video)
    Button btCloseVideo;                //关闭视频的按钮
    @BindView(R.id.tv_collapse)
    TextView tvCollapse;                //无按钮展示折叠文字
    Unbinder unbinder;
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;              //播放按钮

    /**
     * Null until the first play tap; every method that touches it checks for null first, except
     * isVideoPlaying, whose callers check instead.
     */
    private TuoVideoView vVideo;       //视频播放器
    private String mUrl;                //视频url

    private OnCollapsedListener mOnCollapsedListener;
    /**
     * Part of the preference key that records whether the header was collapsed, so a new version
     * value starts with a fresh, not-collapsed state.
     */
    private int mVersion;               //头部视频收起的版本

    /**
     * Set only when this fragment paused a playing video because it became hidden, so coming back
     * resumes that video but leaves one the user never started alone.
     */
    private boolean isSwipeToPause;     //看其他tab时暂停

    /**
     * Shows the container first, then builds and adds a new player view to it; the container is
     * emptied only in onVideoCloseClicked.
     */
    @OnClick(R.id.iv_play_video)
    public void onVideoClicked() {
        if (getActivity() != null) {
            AnalyticsManager.dispatchEvent(getActivity(), new TrackEvent("WATCH_TOPMODULE_VIDEO", "【选课】观看头部视频"), "MODULE_ALIAS", "乐器介绍模块");
        }
        videoVisible(true);
        initMediaSource();
    }

    @OnClick(R.id.tv_collapse)
    public void onCollapseClicked() {
        collapse();
    }

    /**
     * Shared teardown for the close button, the player's stop callbacks and the hide event: stop
     * playback, drop the player view, then hide the container and close button.
     */
    @OnClick(R.id.bt_close_video)
    public void onVideoCloseClicked() {
        if (vVideo != null) {
            vVideo.stop();
        }
        // Views are removed only while the activity is alive and not finishing; the container is
        // hidden below in every case.
        if (flVideoContainer != null && getActivity() != null && !getActivity().isFinishing()) {
            flVideoContainer.removeAllViews();
        }
        videoVisible(false);
    }

    /**
     * The version is stored as a boxed Integer through putSerializable, and onViewCreated can
     * still read it with getInt because Bundle returns an Integer value there.
     */
    public static FingerCourseHeadPicFragment newInstance(CoursePageHeadPicResponse coursePageHeadPicResponse, int version) {
        Bundle args = new Bundle();
        FingerCourseHeadPicFragment fragment = new FingerCourseHeadPicFragment();
        args.putSerializable(KEY_DATA, coursePageHeadPicResponse);
        args.putSerializable(KEY_VERSION, version);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.finger_fragment_course_head_pic, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * The system can call this before the view exists or before any video was played, hence the
     * early return while vVideo is null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (vVideo == null) {
            return;
        }

        if (isVisibleToUser) {
            if (isSwipeToPause) {
                isSwipeToPause = false;
                vVideo.resume();
            }
        } else {
            // Pausing only a playing video keeps isSwipeToPause false for one the user had already
            // paused, so it is not resumed later.
            if (isVideoPlaying()) {
                vVideo.pause();
                isSwipeToPause = true;
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so onEvent is received only while the
        // view exists.
        EventBusUtils.register(this);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Defaults to 0 when the key is missing.
            mVersion = bundle.getInt(KEY_VERSION);

            if (bundle.getSerializable(KEY_DATA) != null
                    && bundle.getSerializable(KEY_DATA) instanceof CoursePageHeadPicResponse) {
                initData((CoursePageHeadPicResponse) bundle.getSerializable(KEY_DATA));
            }
        }
    }


    public void setOnCollapsedListener(OnCollapsedListener onCollapsedListener) {
        mOnCollapsedListener = onCollapsedListener;
    }

    //初始化数据
    private void initData(CoursePageHeadPicResponse coursePageHeadPicResponse) {
        if (coursePageHeadPicResponse == null) {
            return;
        }

        if (!TextUtils.isEmpty(coursePageHeadPicResponse.getCoverPath())) {
            FrescoImageUtil.load(sdvCover, coursePageHeadPicResponse.getCoverPath());
        }
        tvDesc.setText(NullDefaults.nullToEmpty(coursePageHeadPicResponse.getDesc()));
        tvVideoDuration.setText(NullDefaults.nullToEmpty(coursePageHeadPicResponse.getVideoDuration()));

        //有按钮不展示文字
        final ProButtonResponse proButtonResponse = coursePageHeadPicResponse.getProButtonResponse();
        // A plan button replaces the collapse link, and the description gets a larger bottom
        // margin (75dp instead of 30dp) to make room for the button row.
        if (proButtonResponse != null) {
            tvCollapse.setVisibility(View.GONE);
            llPlan.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvDesc.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_75));
                tvDesc.setLayoutParams(layoutParams);
            }

            tvPlan.setText(NullDefaults.nullToEmpty(proButtonResponse.getTitle()));
            if (!TextUtils.isEmpty(proButtonResponse.getIconUrl())) {
                sdvPlanIcon.setVisibility(View.VISIBLE);
                // The icon is scaled to a width of 17 and hidden when no icon URL is given, so a
                // stale image never shows.
                FrescoImageUtil.loadScaledToWidth(sdvPlanIcon, proButtonResponse.getIconUrl(), 17);
            } else {
                sdvPlanIcon.setVisibility(View.GONE);
            }

            llPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        AnalyticsManager.dispatchEvent(getActivity(), new TrackEvent("CLICK_TOPMODULE_BUTTON", "【选课】点击头部模块按钮"), "MODULE_ALIAS", "乐器介绍模块", "BUTTON_NAME", proButtonResponse.getTitle());
                    }
                    // Tracking happens on every tap, but navigation only when the button has a
                    // link.
                    if (!TextUtils.isEmpty(proButtonResponse.getLinkUrl())) {
                        Router.buildPostcardForUri(Uri.parse(proButtonResponse.getLinkUrl())).navigation();
                    }
                }
            });
        } else {
            // Key combines category and version, for example category 12 and version 3 give
            // "KEY_COLLAPSE_12_3", so each category and version pair keeps its own collapsed flag.
            String key = "KEY_COLLAPSE_" + CategoryPreferences.getCategoryId() + "_" + mVersion;
            boolean isCollapsed = AppPreferences.getDefaultBoolean(key, false);
            // When the flag is set, tvCollapse keeps the visibility it has in the layout; it is
            // only ever made visible here.
            if (!isCollapsed) {
                tvCollapse.setVisibility(View.VISIBLE);
            }
            llPlan.setVisibility(View.GONE);
            if (getActivity() != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvDesc.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, DisplayUtils.getDimensionPx(getActivity(), R.dimen.dp_30));
                tvDesc.setLayoutParams(layoutParams);
            }
        }

        // mUrl must be set before initVideoViewContainer reads it, and initMediaSource later plays
        // this same URL.
        mUrl = coursePageHeadPicResponse.getVideoUrl();
        initVideoViewContainer();

    }


    //初始化宿主
    private void initVideoViewContainer() {
        // Without a URL the play button is hidden too, so initMediaSource can't be reached from a
        // tap with an empty URL.
        if (TextUtils.isEmpty(mUrl)) {
            flVideoContainer.setVisibility(View.GONE);
            tvVideoDuration.setVisibility(View.GONE);
            ivPlayVideo.setVisibility(View.GONE);
            return;
        }
        tvVideoDuration.setVisibility(View.VISIBLE);
        ivPlayVideo.setVisibility(View.VISIBLE);

        if (getActivity() != null) {
            // The top margin of title-bar height plus status-bar height places the video below the
            // title bar, and ALIGN_BOTTOM stretches it down to the description's bottom edge.
            int videoHeight = DisplayUtils.getDimensionPx(getActivity(), R.dimen.finger_course_title_height) + DisplayUtils.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, videoHeight, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tvDesc.getId());
            flVideoContainer.setLayoutParams(layoutParams);
        }
    }


    //初始化视频
    private void initMediaSource() {
        if (getActivity() != null) {
            vVideo = new TuoVideoView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            vVideo.setLayoutParams(params);
            flVideoContainer.addView(vVideo);
            // Playback starts as soon as the source is set, is allowed on mobile data, and touch
            // gestures on the player are turned off.
            vVideo.setAutoPlay(true);
            vVideo.setAllowPlayWithMobileNet(true);
            vVideo.setGestureEnable(false);
            vVideo.setOnPlayerStateChangedListener(new PlayerListener() {
                @Override
                public void onPlayerReady() {

                }

                @Override
                public void onPlayerStart() {
                    // Shows the container again whenever playback starts, including starts that do
                    // not come from the play button.
                    videoVisible(true);
                }

                @Override
                public void onPlayerReplay() {
                }

                @Override
                public void onPlayerResume() {

                }

                @Override
                public void onPlayerPause() {

                }

                @Override
                public void onPlayerStop() {
                    // Both stop callbacks call onEnterFullscreen on the view and then run the full
                    // close path, so the player view is removed once playback ends.
                    vVideo.onEnterFullscreen();
                    onVideoCloseClicked();
                }

                @Override
                public void onPlayerStopByAccident() {
                    vVideo.onEnterFullscreen();
                    onVideoCloseClicked();
                }

                @Override
                public void onPlayerError(String errMsg) {

                }

                @Override
                public void onPlayerLoading() {

                }

                @Override
                public void onPlayerSeekTo(long progress) {

                }
            });
            vVideo.setPlayer(VideoPlayerManager.createPlayer(getActivity(), true, false));
            HashMap<String, String> requestHeaders = new HashMap<>();
            // Each media request carries a referer header set to the environment's server host.
            requestHeaders.put("referer", EnvironmentUtils.getServerHost());
            // KeyedTag pairs the built media source with its URL.
            vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(getActivity(), mUrl, requestHeaders), mUrl));
        }
    }


    //头部视频收起
    private void collapse() {
        // Only tracks the tap and tells the listener; the fragment hides nothing itself, so
        // without a listener a collapse tap has no visible effect.
        if (getActivity() != null) {
            AnalyticsManager.dispatchEvent(getActivity(), new TrackEvent("CLICK_TOPMODULE_BUTTON", "【选课】点击头部模块按钮"), "MODULE_ALIAS", "乐器介绍模块", "BUTTON_NAME", "关闭");
        }
        if (mOnCollapsedListener != null) {
            mOnCollapsedListener.onCollapsed();
        }
    }


    //视频状态控制
    private void videoVisible(boolean visible) {
        if (visible) {
            btCloseVideo.setVisibility(View.VISIBLE);
            flVideoContainer.setVisibility(View.VISIBLE);
        } else {
            btCloseVideo.setVisibility(View.GONE);
            flVideoContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 视频逻辑控制
     * @param fullScreen 是否全屏
     */
    public void changeVideoMode(boolean fullScreen) {
        if (vVideo == null) {
            return;
        }
        if (fullScreen) {
            vVideo.onEnterFullscreen();
        } else {
            if (isVideoPlaying()) {
                // Fallback size of 500 px with no title offset is used only when there is no
                // activity; otherwise the window is 153dp by 70dp, placed at the right, below the
                // status bar and title bar.
                int height = 500;
                int width = 500;
                int statusHeight = 0;
                if (getActivity() != null) {
                    width = DisplayUtils.dp2px(153.0F);
                    height = DisplayUtils.dp2px(70.0F);
                    statusHeight = DisplayUtils.getDimensionPx(getActivity(), R.dimen.finger_course_title_height);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.gravity = Gravity.RIGHT;
                params.topMargin = DisplayUtils.getStatusBarHeight() + statusHeight;

                vVideo.setWindowMode(params);
            }

        }
    }


    //视频是否正在播放
    private boolean isVideoPlaying() {
        // Assumes vVideo is not null; only player states 2 and 3 count as playing, and a missing
        // player counts as not playing.
        if (vVideo.getPlayer() == null) {
            return false;
        }
        return vVideo.getPlayer().getPlayerState() == 2
                || vVideo.getPlayer().getPlayerState() == 3;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping here means playback does not go on once the fragment is no longer visible; the
        // view stays in the container until closed.
        if (vVideo != null) {
            vVideo.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away so no event can reach onVideoCloseClicked once
        // the bindings are cleared.
        EventBusUtils.unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called by the event bus; closes the video through the same path as the close button.
     */
    public void onEvent(FingerCourseHeadPicInVisibleEvent fingerCourseHeadPicInVisibleEvent) {
        onVideoCloseClicked();
    }

    //收起时回调
    public interface OnCollapsedListener {
        void onCollapsed();
    }
}
