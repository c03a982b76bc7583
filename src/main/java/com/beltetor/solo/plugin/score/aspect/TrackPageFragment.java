/*
 * Music score page of the discover tab, which wraps a MusicTracksPageInnerFragment in a
 * refreshable container. A refresh fetches the page detail through MusicTrackManager.loadDetail,
 * and later pages arrive as waterfall lists through loadMore. One shared MusicTrackQuery carries
 * the user id, page size, cursor and offset across both kinds of request, and each success
 * callback advances its cursor. initQuery must run before initCallBack, because initCallBack
 * writes into the query. createFragment must have run before any callback fires, because every
 * callback feeds the inner fragment.
 */
package com.beltetor.solo.plugin.score.aspect;

import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.HotMusicResponse;
import com.beltetor.solo.dto.MusicTrackPageDetailResponse;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.square.MusicTracksPageInnerFragment;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

@Description(name = "【发现】曲谱")
public class TrackPageFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Shared by the refresh and load-more requests; the success callbacks move its cursor forward,
     * so each request continues from where the last one ended.
     */
    private MusicTrackQuery musicTrackQuery;    //查询条件

    private OkHttpRequestCallBack<MusicTrackPageDetailResponse> detailCallback;    //加载请求
    private OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>> musicWaterfallCallback;

    private MusicTracksPageInnerFragment musicTracksPageInnerFragment;

    /**
     * Also the step the cursor advances by after each success, and the threshold for detecting the
     * last page.
     */
    private static int MUSIC_SIZE = 20;         //每页乐谱数量

    @Override
    protected WaterfallListFragment createFragment() {
        // The fragment is kept in a field so that both HTTP callbacks can push results into it.
        musicTracksPageInnerFragment = new MusicTracksPageInnerFragment();
        musicTracksPageInnerFragment.initData();
        musicTracksPageInnerFragment.setDescription("【发现】曲谱");
        return musicTracksPageInnerFragment;
    }

    @Override
    protected void initView(View v) {
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                // A refresh restarts paging: the cursor goes back to 0 and the offset becomes 0 +
                // 20 = 20.
                musicTrackQuery.userId = UserSession.getInstance().getTokenUserId();
                musicTrackQuery.musicSize = 20;
                musicTrackQuery.cursor = 0;
                musicTrackQuery.offset = musicTrackQuery.cursor + MUSIC_SIZE;
                // No request is sent while the fragment is detached and has no context.
                if (getContext() != null) {
                    MusicTrackManager.getInstance().loadDetail(getContext(), musicTrackQuery, detailCallback, getContext());
                }
            }

            @Override
            public void loadMoreDataProvider() {
                if (getContext() != null) {
                    MusicTrackManager.getInstance().loadMore(getContext(), musicTrackQuery, musicWaterfallCallback, getContext());
                }
            }
        };
    }

    @Override
    protected void initQuery() {
        musicTrackQuery = new MusicTrackQuery();
    }

    @Override
    public void initCallBack() {
        //加载
        detailCallback = new OkHttpRequestCallBack<MusicTrackPageDetailResponse>() {
            @Override
            public void onBizSuccess(MusicTrackPageDetailResponse musicTrackPageDetailResponse) {
                // The detail response fills the first page. The footer is then switched to the
                // loading footer so scrolling can trigger loadMore, and the cursor moves from 0 to
                // 20.
                musicTracksPageInnerFragment.receiveData(musicTrackPageDetailResponse, true, false);
                musicTracksPageInnerFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                musicTrackQuery.cursor += MUSIC_SIZE;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };
        // loadFinish is attached as an after-callback listener rather than placed in onBizSuccess.
        detailCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });

        musicWaterfallCallback = new OkHttpRequestCallBack<List<NewWaterfallBaseLayout<HotMusicResponse>>>() {
            @Override
            public void onBizSuccess(List<NewWaterfallBaseLayout<HotMusicResponse>> newWaterfallBaseLayouts) {
                // Each page advances the cursor by 20. Fewer than 20 items marks the end: a page
                // of 13 passes true, while a full page of 20 passes false and allows another
                // request.
                musicTrackQuery.cursor += MUSIC_SIZE;
                musicTracksPageInnerFragment.receiveData(newWaterfallBaseLayouts, false, newWaterfallBaseLayouts.size() < MUSIC_SIZE);
            }
        };
        musicWaterfallCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Clears the inner fragment's loading-more flag so the next page can be requested.
                musicTracksPageInnerFragment.setLoadingMore(false);
            }
        });


        ((MusicTrackQuery)musicTrackQuery).userId = UserSession.getInstance().getTokenUserId();
        musicTrackQuery.musicSize = MUSIC_SIZE;
        musicTrackQuery.offset = MUSIC_SIZE;
    }
}
