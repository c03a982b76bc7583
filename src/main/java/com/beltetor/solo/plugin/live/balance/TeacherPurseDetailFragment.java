/*
 * Shows a paged list of purse orders for either the teacher or the student balance view, inside a
 * refreshable container fragment. initQuery builds a LiveQuery of 20 rows per page from the "type"
 * and "balanceIsTeacher" arguments, and createFragment builds the inner list fragment. The data
 * listener calls sendRequest, which picks one of two LiveApiClient calls by balanceIsTeacher. Each
 * successful page reaches the inner fragment through the one shared callback, which also advances
 * query.pageIndex. The inner fragment turns each order into a row tagged "teacher" or "student".
 */
package com.beltetor.solo.plugin.live.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherPurseOrderResponse;
import com.beltetor.solo.plugin.live.balance.viewHolder.PurseDteailItemVH;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class TeacherPurseDetailFragment extends SingleFragmentWithRefreshFrg {

    private LiveApiClient liveManager;
    /**
     * Built in initCallBack and shared by both request paths, so every page, teacher or student,
     * lands in the same handler.
     */
    OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>> callBack;

    /**
     * Set by createFragment and read by the success handler, so it must be non-null when the first
     * page arrives.
     */
    TeacherPurseDetailInnerFragment fragment;

    private boolean balanceIsTeacher;

    LiveQuery query;
    private int type;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new TeacherPurseDetailInnerFragment();
        // The entry string is fixed when the inner fragment is created, from the balanceIsTeacher
        // that initQuery has just read.
        fragment.setBalanceEntry(balanceIsTeacher ? "teacher" : "student");
        return fragment;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isFromCache) {
                // A refresh restarts paging at page 1; the success handler checks pageIndex == 1
                // to tell the fragment to replace its rows rather than append.
                query.pageIndex = 1;
                sendRequest();
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the pageIndex the last successful page advanced; after a
                // failure it is unchanged, so the same page is asked for again.
                sendRequest();
            }
        };
    }

    private void sendRequest() {
        if (balanceIsTeacher) {
            liveManager.listPurseOrders(getContext(), query, callBack, null);
        } else {
            liveManager.listPurseOrdersByQuery(getContext(), query, callBack, null);
        }
    }

    @Override
    protected void initQuery() {
        query = new LiveQuery();
        query.pageSize = 20;
        // Both come from the arguments, so a fragment recreated from saved state keeps them.
        // createFragment and sendRequest run after this and read balanceIsTeacher.
        type = getArguments().getInt("type");
        balanceIsTeacher = getArguments().getBoolean("balanceIsTeacher");
        // query.type is copied once here, so a later setType changes the field but not the query
        // already built.
        this.query.type = getType();
    }

    @Override
    protected void initView(View view) {
        liveManager = new LiveApiClient();
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<TeacherPurseOrderResponse>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TeacherPurseOrderResponse>> pageResult) {
                // Example: the first page arrives with pageIndex 1, so the fragment replaces its
                // rows and pageIndex becomes 2; the next load-more asks for page 2 and appends.
                // isLastPage is true when the pagination reports no more pages.
                final boolean isLastPage = !pageResult.getPagination().hasMorePages();
                ArrayList<TeacherPurseOrderResponse> list = pageResult.getPageData();
                fragment.receiveData(list, query.pageIndex == 1, isLastPage);
                query.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }
        };
        // loadFinish runs from this after-callback listener, not from onBizSuccess, while
        // onBizFailure only defers to the parent handler.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
        callBack.setCacheResult(true);
        // Called after callBack is fully set up, so any request that loading sends through
        // sendRequest has its handler ready.
        initData();
    }

    public void setBalanceIsTeacher(boolean balanceIsTeacher) {
        this.balanceIsTeacher = balanceIsTeacher;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public static class TeacherPurseDetailInnerFragment extends WaterfallListFragment {

        private String balanceEntry;

        public void setBalanceEntry(String balanceEntry) {
            this.balanceEntry = balanceEntry;
        }

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {

                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isLastPage) {
                    // One order becomes one PurseDteailItemVH row, with balanceEntry passed as its
                    // "balanceEntry" parameter.
                    items.add(new WaterfallItem(PurseDteailItemVH.class, data).putParam("balanceEntry", balanceEntry));
                }
            };
        }
    }

}
