/*
 * Shows the paged reward ranking for a live room, built the same way as RewardListFragment but
 * with 1 instead of 0 as the fourth argument of every getRewardUserRankPage call.
 * SingleFragmentWithRefreshFrg hosts the inner RewardListTotalFrag. The base class holds the data
 * provider, which uses callBack for page 1 and postCallBack for each later page. Only postCallBack
 * moves the shared pageIndex back when a request fails. Both callbacks end with loadFinish. Both
 * loaders read the query and the callbacks, so initQuery and initCallBack must have run before
 * them.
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

public class RewardListTotalFragment extends SingleFragmentWithRefreshFrg {
    private BaseQuery query;

    /**
     * The list that createFragment made. Both callbacks send their rows to it.
     */
    private RewardListTotalFrag fragment;

    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;

    private long liveId;

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * Factory that stores the live id in a field before the fragment is attached.
     */
    public static RewardListTotalFragment create(long liveId) {
        RewardListTotalFragment fragment = new RewardListTotalFragment();
        fragment.setLiveId(liveId);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the first page once the view is created, but only if the base class has a
        // provider set.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new RewardListTotalFrag();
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
                // A refresh resets paging to page 1 and is answered by callBack.
                query.pageIndex = 1;
                EntertainmentLiveHttpApi.getInstance().getRewardUserRankPage(getActivity(), liveId, query, 1, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // The index moves before the request and moves back if the request fails.
                // Later pages use postCallBack.
                query.pageIndex++;
                // The shared query carries the new page number, and postCallBack handles the
                // answer.
                EntertainmentLiveHttpApi.getInstance().getRewardUserRankPage(getActivity(), liveId, query, 1, postCallBack, getActivity());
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
                // true is passed as the second argument for the first page. The third argument is
                // true when the page holds fewer than pageSize rows, which stops further loads.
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

        // Unlike callBack, this one also overrides both failure paths. A load-more that fails
        // leaves pageIndex where it was before the attempt.
        postCallBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object data) {
                receivePageData((PaginationResult) data);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // Example: pageIndex went from 5 to 6 before the call. A business failure brings
                // it back to 5, so the next load-more asks for page 6 again.
                query.pageIndex--;
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                query.pageIndex--;
            }

            public void receivePageData(PaginationResult<ArrayList<LiveRewardUserRankResponse>> data) {
                if (data == null || data.getPageData() == null) {
                    return;
                }
                // Later pages pass false as the second argument. An empty page has size 0, which
                // is below pageSize and marks the end.
                fragment.receiveData(data.getPageData(), false, data.getPageData().size() < query.pageSize);
            }
        };
        postCallBack.setCacheResult(true);
        postCallBack.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult retValue) {
                loadFinish();
            }
        });
    }

    /**
     * Static, with a public no-argument constructor so the framework can rebuild it. It maps each
     * data object to one EnterRewardRankViewHolder row.
     */
    public static class RewardListTotalFrag extends WaterfallListFragment {
        public RewardListTotalFrag() {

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
