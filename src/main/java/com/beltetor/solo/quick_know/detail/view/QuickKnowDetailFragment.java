/*
 * Plays one quick-know video with a tag button and shows a recommendation panel when playback
 * stops. onViewCreated reads the course id from the arguments and asks the presenter for the
 * detail. The presenter then calls initView, which sets up the player, the tag and a first panel.
 * The fragment listens to its own video view: a stop event triggers loadRecommend, which rebuilds
 * the panel through refreshRecommendView, and controller visibility changes drive the back button.
 * The presenter is injected in injectComponent and attached in presenterSubscribe, and the views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.beltetor.solo.quick_know.detail.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beltetor.media.KeyedTag;
import com.beltetor.media.VideoPlayerManager;
import com.beltetor.media.listener.PlayerListener;
import com.beltetor.media.controller.VisibilityListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.quick_know.analytics.QuickKnowTracker;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailContract;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;
import com.beltetor.solo.quick_know.detail.di.DaggerQuickKnowDetailComponent;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.NullDefaults;

import java.util.HashMap;

import javax.inject.Inject;

public class QuickKnowDetailFragment extends BaseMvpFragment implements PlayerListener, VisibilityListener, QuickKnowDetailContract.View2 {
    /**
     * Bundle key for the course id; newInstance writes it and onViewCreated reads it back.
     */
    private static final String KEY_ID = "ID";
    @BindView(com.beltetor.solo.R.id.fl_recommend_container)
    FrameLayout flRecommendContainer;
    @BindView(com.beltetor.solo.R.id.iv_return)
    ImageView ivBack;
    @Inject
    QuickKnowDetailPresenter mPresenter;
    @BindView(2131494318)
    SimpleDraweeView sdvTag;
    @BindView(2131495090)
    TextView tvTagDes;
    Unbinder unbinder;
    @BindView(2131495343)
    TuoVideoView vVideo;
    /**
     * Holds the id read from the arguments, and both stop callbacks reuse it to fetch the
     * recommendation again. It stays 0 if the fragment has no arguments.
     */
    private long mCourseId;

    /**
     * putLong unboxes courseId, so a null argument throws a NullPointerException here.
     */
    public static QuickKnowDetailFragment newInstance(Long courseId) {
        QuickKnowDetailFragment fragment = new QuickKnowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        vVideo.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The player is stopped and the presenter detached before unbind, because unbind sets
        // vVideo and the other bound views to null.
        vVideo.stop();
        mPresenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.quick_know_frag_detail;
    }

    @Override
    public void injectComponent() {
        DaggerQuickKnowDetailComponent.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        mPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super returns the root view, which ButterKnife then binds. This must happen before
        // onViewCreated, which starts the load that later writes into the bound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no load starts and mCourseId stays 0.
        if (getArguments() != null) {
            mCourseId = getArguments().getLong(KEY_ID);
            mPresenter.loadDetail(mCourseId);
        }
    }

    @Override
    public void initView(final QuickKnowResourceInfoResponse info) {
        // A null response leaves the player, the tag and the panel untouched.
        if (info == null) {
            return;
        }
        vVideo.setSupportZoom(false);
        vVideo.setSupportReplay(true);
        vVideo.setAutoPlay(true);
        vVideo.setGestureEnable(true);
        vVideo.setPlayer(VideoPlayerManager.create(mContext, true));
        // A null path becomes an empty string, and that same string serves both for building the
        // media source and as the KeyedTag key.
        String videoPath = NullDefaults.nullToEmpty(info.getPath());
        HashMap<String, String> headers = new HashMap<>();
        // Every media request sends the server host as its referer header.
        headers.put("referer", EnvironmentUtils.getServerHost());
        vVideo.setMediaSource(new KeyedTag(VideoPlayerManager.buildMediaSource(mContext, videoPath, headers), videoPath));
        // Registering this fragment as both listeners sends controller visibility to
        // onVisibilityChange and playback events to the onPlayer callbacks.
        vVideo.setControllerVisibilityListener(this);
        vVideo.setOnPlayerStateChangedListener(this);

        tvTagDes.setText(NullDefaults.nullToEmpty(info.getButtonTitle()));
        // The icon loads only when it is non-empty. The click listener is set either way, but it
        // tracks and navigates only when the link is non-empty.
        if (!TextUtils.isEmpty(info.getButtonIcon())) {
            FrescoImageUtil.load(sdvTag, NullDefaults.nullToEmpty(info.getButtonIcon()));
        }
        sdvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getButtonLink())) {
                    QuickKnowTracker.trackTagClick(getActivity());
                    Router.buildPostcardForUri(Uri.parse(info.getButtonLink())).navigation();
                }
            }
        });
        // The panel is built right away from the detail response, and a stop callback later
        // fetches the data again and rebuilds it.
        initRecommendView(info);
    }

    @Override
    public void refreshRecommendView(QuickKnowResourceInfoResponse response) {
        initRecommendView(response);
    }

    /**
     * Rebuilds the panel from scratch: the container is cleared and a fresh layout is inflated, so
     * repeated calls never stack panels.
     */
    private void initRecommendView(final QuickKnowResourceInfoResponse response) {
        if (getActivity() == null) {
            return;
        }
        flRecommendContainer.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.quick_know_detail_recommend, flRecommendContainer, false);
        flRecommendContainer.addView(view);

        SimpleDraweeView sdvCover = (SimpleDraweeView) view.findViewById(R.id.sdv_cover);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvWatchNum = (TextView) view.findViewById(R.id.tv_watch_num);
        TextView tvTestNum = (TextView) view.findViewById(R.id.tv_test_num);
        LinearLayout llSubscribe = (LinearLayout) view.findViewById(R.id.ll_subscribe);
        TextView tvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        LinearLayout llReplay = (LinearLayout) view.findViewById(R.id.ll_replay);

        // The freshly inflated panel is already in the container here, so a null response leaves a
        // blank panel in place of the old one.
        if (response == null) {
            return;
        }
        final QuickKnowResourceResponse recommend = response.getRecommendQuickKnowResourceResponse();
        // Without a recommendation, only the replay button gets a listener, and the title, counts
        // and subscribe views keep their inflated content.
        if (recommend != null) {
            // Size, margin and click target are set only when a cover exists. Without one, the
            // cover keeps its inflated size and gets no listener.
            if (!TextUtils.isEmpty(recommend.getCover())) {
                FrescoImageUtil.load(sdvCover, recommend.getCover());
                ViewGroup.LayoutParams coverParams = sdvCover.getLayoutParams();
                RelativeLayout.LayoutParams testNumParams = (RelativeLayout.LayoutParams) tvTestNum.getLayoutParams();
                Long type = recommend.getType();
                // Type 0 takes the dp_168 by dp_95 cover with a dp_10 margin and links to the
                // teach-shop detail. Any other type, null included, takes dp_108 by dp_146 with
                // dp_30 and links to another quick-know detail.
                if (type != null && 0 == type) {
                    coverParams.width = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_168);
                    coverParams.height = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_95);
                    testNumParams.topMargin = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_10);
                    sdvCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recommend.getId() != null) {
                                // The last tracker argument records which branch was clicked: 0
                                // here and 1 in the other branch.
                                QuickKnowTracker.trackRecommendClick(getActivity(), recommend.getTitle(), 0);
                                Router.buildPostcard("/live/teach_shop_detail").withLong("courseId", recommend.getId()).navigation();
                            }
                        }
                    });
                } else {
                    coverParams.width = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_108);
                    coverParams.height = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_146);
                    testNumParams.topMargin = DisplayUtils.getDimensionPx(mContext, R.dimen.dp_30);
                    sdvCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recommend.getId() != null) {
                                QuickKnowTracker.trackRecommendClick(getActivity(), recommend.getTitle(), 1);
                                // This activity is finished before routing, so the next quick-know
                                // detail replaces this screen instead of stacking on it.
                                getActivity().finish();
                                Router.buildPostcard("/quick_know/detail").withLong("quickKnowId", recommend.getId()).navigation();
                            }
                        }
                    });
                }
            }
            tvTitle.setText(NullDefaults.nullToEmpty(recommend.getTitle()));
            tvWatchNum.setText(NullDefaults.nullToEmpty(recommend.getWatchCountDes()));
            // The test-count line is rendered as HTML from the parent response's button
            // description, not from the recommendation.
            tvTestNum.setText(Html.fromHtml(NullDefaults.nullToEmpty(response.getButtonDes())));
            tvSubscribe.setText(NullDefaults.nullToEmpty(response.getButtonTitle()));
            // Subscribe uses the parent response's button link and tracks the click only when that
            // link is non-empty.
            llSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(response.getButtonLink())) {
                        QuickKnowTracker.trackSubscribeClick(getActivity());
                        Router.buildPostcardForUri(Uri.parse(response.getButtonLink())).navigation();
                    }
                }
            });
        }

        // Replay hides the panel and restarts playback through a simulated press on the player's
        // play button.
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flRecommendContainer.setVisibility(View.GONE);
                vVideo.getPlayButton().performClick();
            }
        });
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The play button follows the controller's visibility. The back button is shown along with
        // it but hidden only outside the two player states noted below.
        vVideo.getPlayButton().setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            // the back button stays visible while the player is in state 5 or 2
            if (vVideo.getPlayer().getPlayerState() != 5 && vVideo.getPlayer().getPlayerState() != 2) {
                ivBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    public void onPlayerStart() {
        // Nothing else in this class hides the tag and its description, so they stay visible after
        // the first start.
        sdvTag.setVisibility(View.VISIBLE);
        tvTagDes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerResume() {
    }

    @Override
    public void onPlayerStop() {
        // The recommendation is fetched again for the same id and the container is shown at once,
        // so the panel built from the detail stays until the refresh arrives.
        mPresenter.loadRecommend(mCourseId);
        flRecommendContainer.setVisibility(View.VISIBLE);
        // Logs a page-track event with a fixed page-name value.
        TrackEvent trackEvent = new TrackEvent("e_page_track", "页面路径打点");
        AnalyticsManager.dispatchEvent(getActivity(), trackEvent, "P_NAME", "【秒懂讲堂】片尾");
        // The back button is forced visible here, whatever state the controller is in.
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStopByAccident() {
        // This repeats onPlayerStop, so an accidental stop also ends on the recommendation panel.
        mPresenter.loadRecommend(mCourseId);
        flRecommendContainer.setVisibility(View.VISIBLE);
        TrackEvent trackEvent = new TrackEvent("e_page_track", "页面路径打点");
        AnalyticsManager.dispatchEvent(getActivity(), trackEvent, "P_NAME", "【秒懂讲堂】片尾");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerReplay() {
    }

    @Override
    public void onPlayerError(String error) {
    }

    @Override
    public void onPlayerLoading() {
    }

    @Override
    public void onPlayerSeekTo(long millSeconds) {
    }

    @OnClick(2131493613)
    public void onBack() {
        // The check skips the call when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
