/*
 * Shows the score zone page: a pull-to-refresh container around a child waterfall list, plus a
 * back-to-top button. onCreateView creates the query, attaches the child list, and defines both
 * response callbacks before sending the first page request. It then wires pull-to-refresh and
 * records analytics and an ad resource. The first page is handled by detailCallback and later
 * pages by musicWaterfallCallback. Both advance the shared musicTrackQuery.cursor by MUSIC_SIZE,
 * and the next load-more request carries that cursor. Once the first page arrives, the back-to-top
 * button fades in or out with the scroll direction.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.analytics.ads.AdsTracker;
import com.beltetor.library.analytics.ads.ResourceKeys;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.BaseListFragment;

import java.util.List;

@Description(name = "【曲谱】曲谱专区页")
public class MusicTrackPageFragment extends TuoFragment implements View.OnClickListener {

    /**
     * MUSIC_SIZE is both the step added to the cursor after each successful page and the threshold
     * for the end of data: a load-more page shorter than this is reported as the last.
     */
    private static int MUSIC_SIZE = 20;
    private MusicTrackQuery musicTrackQuery;
    private OkHttpRequestCallBack<MusicTrackPageDetailResponse> detailCallback;
    private OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> musicWaterfallCallback;
    private MusicTracksPageInnerFragment musicTracksPageInnerFragment;
    private SwipeRefreshLayout mPtrFrame;
    private Button btnScrollTop;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.activity_music_track_page, null);
        // init must run first because it creates musicTrackQuery, which the data provider and
        // initCallback both write to.
        init(view);
        initFragment();
        // initCallback assigns both callbacks and then sends the first page request, so
        // detailCallback already exists when that request is sent.
        initCallback();
        initPtr(view);
        AnalyticsManager.dispatchEvent(getActivity(), EventCatalog.scoreAlbumPage, "入口页面",
                AnalyticsManager.resolvePathFor("发现页", "曲谱专区-热门曲谱", "曲谱专区-最近浏览"));
        // Registers the banner ad resource under a key built from this fragment's description.
        AdsTracker.getInstance().registerResource(ResourceKeys.bannerKey(getDescription()), getDescription(), 1);
        return view;
    }

    private void initFragment() {
        musicTracksPageInnerFragment = new MusicTracksPageInnerFragment();
        musicTracksPageInnerFragment.setDescription(getDescription());
        getChildFragmentManager().beginTransaction()
                .add(R.id.frg_music_page, musicTracksPageInnerFragment)
                .commit();
        // Runs the add at once rather than later, so the child fragment is attached before its
        // data provider is set below.
        getChildFragmentManager().executePendingTransactions();
        musicTracksPageInnerFragment.setDataProvider(new DataLoadListener() {

            @Override
            public void initDataProvider(final boolean showLoad) {
                // Resets the query to the first page: the cursor is 0 and the offset becomes 0 +
                // 20 = 20. After that page succeeds the cursor is 20, so the next load-more starts
                // there.
                musicTrackQuery.userId = UserSession.getInstance().getTokenUserId();
                musicTrackQuery.musicSize = 20;
                musicTrackQuery.cursor = 0;
                musicTrackQuery.offset = musicTrackQuery.cursor + MUSIC_SIZE;
                MusicTrackManager.getInstance().loadMusicPage(getActivity(), musicTrackQuery, detailCallback, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the same query object, so it picks up the cursor as advanced by
                // earlier successes.
                MusicTrackManager.getInstance().loadMoreMusic(getActivity(),musicTrackQuery,musicWaterfallCallback,getActivity());
            }
        });
    }

    private void initPtr(View view) {
        mPtrFrame = (SwipeRefreshLayout)view. findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading goes through the child, which calls initDataProvider. The spinner is
                // cleared straight away instead of when the response returns.
                musicTracksPageInnerFragment.initData();
                mPtrFrame.setRefreshing(false);
            }
        });
    }

    /**
     * 初始化回调
     */
    private void initCallback() {
        detailCallback = new OkHttpRequestCallBack<MusicTrackPageDetailResponse>() {
            @Override
            public void onBizSuccess(MusicTrackPageDetailResponse responseList) {
                // The first page is handed over with flags (true, false). On load-more, the first
                // flag is false and the third reflects a short page.
                musicTracksPageInnerFragment.receiveData(responseList, true, false);
                // Scroll callbacks are attached only once the first page has loaded, so the
                // back-to-top button does not react to scrolling before that.
                initScroll();
                musicTracksPageInnerFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                // Advances past the first page: for example, a cursor of 0 becomes 20.
                musicTrackQuery.cursor += MUSIC_SIZE;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };

        musicWaterfallCallback = new OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>>() {
            @Override
            public void onBizSuccess(List<NewWaterfallBaseLayout<HotMusicResponse>> responseList) {
                // The cursor advances before the rows are passed on. A page of 15 items gives 15 <
                // 20, so the third flag is true; a full page of 20 gives false.
                musicTrackQuery.cursor += MUSIC_SIZE;
                musicTracksPageInnerFragment.receiveData(responseList, false, responseList.size() < MUSIC_SIZE);
            }
        };

        // This hook exists only on the load-more callback. It clears the child's loading-more flag
        // and ignores its TuoResult argument.
        musicWaterfallCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                musicTracksPageInnerFragment.setLoadingMore(false);
            }
        });
        // The initial request sets the user, the size, and an offset of 20, but leaves the cursor
        // at whatever value the new query holds. initDataProvider, by contrast, sets the cursor to
        // 0.
        musicTrackQuery.userId = UserSession.getInstance().getTokenUserId();
        musicTrackQuery.musicSize = MUSIC_SIZE;
        musicTrackQuery.offset = MUSIC_SIZE;
        MusicTrackManager.getInstance().loadMusicPage(getActivity(), musicTrackQuery, detailCallback, getActivity());


    }

    /**
     * 初始化数据
     */
    private void init(View v) {
        musicTrackQuery = new MusicTrackQuery();
        btnScrollTop = (Button) v.findViewById(R.id.btn_scroll_top);
        btnScrollTop.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == btnScrollTop) {
            // Jumps the list to the first row without animation and hides the button at once,
            // skipping the fade.
            musicTracksPageInnerFragment.getRecyclerView().scrollToPosition(0);
            btnScrollTop.setVisibility(View.GONE);
        }
    }

    /**
     * Fades view from alpha sFloat to eFloat over 200 ms. When the fade ends, the view stays
     * VISIBLE only if eFloat is exactly 1f and becomes GONE otherwise. For example, (1f, 0f) fades
     * it out and then removes it.
     */
    public void showSortView(final View view, float sFloat, final float eFloat) {

        Animation animation = new AlphaAnimation(sFloat, eFloat);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fixes the final state after the animation, since the alpha animation by itself
                // does not change visibility.
                view.setVisibility(eFloat == 1f ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * 根据滚动显示或隐藏返回顶部按钮
     */
    private void initScroll() {
        musicTracksPageInnerFragment.setObservableScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                if (scrollY == 0) { //移动到了顶部返回顶部按钮消失
                    showSortView(btnScrollTop, 1f, 0f);
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                // The visibility checks stop the fade from restarting when the button is already
                // in the target state. A DOWN state brings the button in and an UP state takes it
                // out.
                if (scrollState == ScrollState.DOWN) {//向下滑
                    if (btnScrollTop.getVisibility() == View.GONE) {
                        showSortView(btnScrollTop, 0f, 1f); //返回顶部按钮出现
                    }
                } else if (scrollState == ScrollState.UP) {//向上滑
                    if (btnScrollTop.getVisibility() == View.VISIBLE) {
                        showSortView(btnScrollTop, 1f, 0f); //返回顶部按钮消失
                    }
                }
            }
        });
    }


}
