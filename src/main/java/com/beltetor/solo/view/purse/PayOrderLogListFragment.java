/*
 * Shows a paginated list of pay order logs inside a refreshable host fragment. The host's hooks
 * create the query in initQuery, the shared callback in initCallBack and the loader in
 * getDataProvider. The loader asks UserApi for a page, and a successful page reaches receivePage,
 * which passes the rows to the inner waterfall list and moves the page index forward.
 * baseQuery.pageIndex is the shared state: a refresh sets it to 1 and each received page adds one
 * to it.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.PayOrderLogViewHolder;

import java.util.ArrayList;

public class PayOrderLogListFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Page cursor shared by refresh, load-more and receivePage; it is null until initQuery runs.
     */
    private BaseQuery baseQuery;
    /**
     * One callback instance is reused for every page request, so each of them ends in the same
     * receivePage and error handling.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>> callBack;

    public static PayOrderLogListFragment create() {
        return new PayOrderLogListFragment();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new PayOrdersFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean loadFromNet) {
                // A refresh restarts at page 1, so receivePage later sees pageIndex == 1 and flags
                // the data as the first page.
                baseQuery.pageIndex = 1;
                UserApi.getInstance().fetchPayOrderLogs(getActivity(), baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // No reset here: pageIndex already names the next page, e.g. after pages 1 and 2
                // arrived it is 3.
                UserApi.getInstance().fetchPayOrderLogs(getActivity(), baseQuery, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        this.baseQuery = new BaseQuery();
    }

    @Override
    public void initCallBack() {
        this.callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>>(getActivity()) {
            @Override
            public void onSystemFailure(String message, String detailErr) {
                // Only the footer shows the error; pageIndex is not advanced, so the next
                // load-more asks for the same page again.
                fragment.showErrorFooter();
            }


            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PayOrderLogResponse>> data) {
                receivePage(data);
            }

            @Override
            public void onBizFailure(TuoResult result) {
                // Business failures keep the base handling from super before the footer switches
                // to its error state.
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }

            public void receivePage(PaginationResult<ArrayList<PayOrderLogResponse>> data) {
                // True when the server reports no further pages; passed to the list as its last
                // argument.
                boolean isPageFull = false;
                if (!data.getPagination().hasMorePages()) {
                    isPageFull = true;
                }
                ArrayList<PayOrderLogResponse> orderLogs = data.getPageData();
                // The third argument is true only for page 1, which marks this batch as the start
                // of the list.
                fragment.receiveData(baseQuery, orderLogs, baseQuery.pageIndex == 1, isPageFull);
                // Incremented only after the data is handed over, so the next loadMoreDataProvider
                // call requests the following page.
                baseQuery.pageIndex++;
            }
        };
        // loadFinish is attached once here instead of being repeated in every success and failure
        // handler above.
        this.callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isCreate keeps the page record from firing before onViewCreated, because
        // setUserVisibleHint can be called before the view exists.
        if (isVisibleToUser && isCreate) {
            AnalyticsManager.recordPage("【我的资产】交易记录", getActivity(), true);
        }
    }

    private boolean isCreate;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only when the host has supplied a data provider.
        if (dataProvider != null) {
            fragment.initData();
        }
        // Set after the first load, so later visibility changes can record the page view.
        isCreate = true;
    }


    public static class PayOrdersFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object singleData, ArrayList<WaterfallItem> result, boolean isRefresh,
                        boolean clear) {
                    // Every row uses PayOrderLogViewHolder; the isRefresh and clear flags are not
                    // used here.
                    result.add(new WaterfallItem(PayOrderLogViewHolder.class, singleData));
                }
            };
        }

    }

}
