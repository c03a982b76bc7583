/*
 * Shows one page-by-page reward ranking for a live room inside SingleFragmentWithRefreshFrg, whose
 * inner list is RewardListFrag. Requests go to EntertainmentLiveHttpApi.getRewardUserRankPage with
 * 0 as the fourth argument, where RewardListTotalFragment passes 1. Two callbacks split the work.
 * callBack handles the first page and passes true to receiveData. postCallBack handles later
 * pages, passes false, and rolls pageIndex back on a business or system failure. Both callbacks
 * call loadFinish when done. query and both callbacks come from initQuery and initCallBack, and
 * the loaders need them to exist before they run.
 */
package com.beltetor.solo.plugin.live.room.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.LiveRewardUserRankResponse;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.viewHolder.EnterRewardRankViewHolder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class RewardListFragment extends SingleFragmentWithRefreshFrg {
    private BaseQuery query;

    /**
     * Kept so both callbacks can hand rows to the list that createFragment built.
     */
    private RewardListFrag fragment;

    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;

    /**
     * Read by both loaders. It is only ever set through setLiveId.
     */
    private long liveId;

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * Sets the live id right after construction, before the fragment is attached.
     */
    public static RewardListFragment create(long liveId) {
        RewardListFragment fragment = new RewardListFragment();
        fragment.setLiveId(liveId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the base class holds a provider, the first page is requested as soon as the view
        // exists, with isSwipeToRefresh false.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new RewardListFrag();
        return fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isSwipeToRefresh) {
                // A first-page load always starts again from page 1 and goes through callBack.
                query.pageIndex = 1;
                EntertainmentLiveHttpApi.getInstance().getRewardUserRankPage(getActivity(), liveId, query, 0, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // The index is incremented before the request and rolled back on failure.
                // Later pages go through postCallBack.
                query.pageIndex++;
                EntertainmentLiveHttpApi.getInstance().getRewardUserRankPage(getActivity(), liveId, query, 0, postCallBack, getActivity());
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                receivePageData((PaginationResult) data);
            }

            public void receivePageData(PaginationResult<ArrayList<LiveRewardUserRankResponse>> data) {
                if (data == null || data.getPageData() == null) {
                    return;
                }
                // The page counts as the last one when it has fewer rows than pageSize. For
                // example, 3 rows against 20 gives true.
                fragment.receiveData(data.getPageData(), true, data.getPageData().size() < query.pageSize);
            }
        };
        callBack.setCacheResult(true);
        callBack.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult retValue) {
                loadFinish();
            }
        });

        postCallBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                receivePageData((PaginationResult) data);
            }

            // Example: a load-more moves pageIndex from 3 to 4. If that request fails here,
            // pageIndex goes back to 3, so the next load-more asks for page 4 again.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                query.pageIndex--;
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                query.pageIndex--;
            }

            // Same null guard as the first page, but false is passed as the second argument where
            // callBack passes true.
            public void receivePageData(PaginationResult<ArrayList<LiveRewardUserRankResponse>> data) {
                if (data == null || data.getPageData() == null) {
                    return;
                }
                fragment.receiveData(data.getPageData(), false, data.getPageData().size() < query.pageSize);
            }
        };
        postCallBack.setCacheResult(true);
        // loadFinish runs after later pages too, so the refresh state ends the same way as for the
        // first page.
        postCallBack.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult retValue) {
                loadFinish();
            }
        });
    }

    /**
     * Static, with a public no-argument constructor, so the framework can recreate it. Each row is
     * drawn by EnterRewardRankViewHolder.
     */
    public static class RewardListFrag extends WaterfallListFragment {
        public RewardListFrag() {

        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, int position, boolean isSwipeToRefresh, boolean isEnableLoadMore) {
                    items.add(new WaterfallItem(EnterRewardRankViewHolder.class, data));
                }
            };
        }
    }
}
