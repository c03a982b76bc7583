/*
 * Pages purchased course goods from LiveApiClient, twenty per request, into a list where every
 * entry is a MyCourseItemViewHolder row. A refresh resets the LiveQuery to page 1, and a load-more
 * reuses it unchanged. The single callBack hands each page to the inner list and then advances
 * pageIndex, so the counter points at the next page to fetch. Business and system failures show an
 * error footer and leave pageIndex unchanged, so the next load-more retries the same page.
 * initQuery and initCallBack must run before the data provider is used, because query, liveManager
 * and callBack are only assigned there.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.MyCourseItemViewHolder;

import java.util.ArrayList;

/**
 * @description:购买的课程
 */
@Description(name = "【我的直播课】购买的课程")
public class PurcheasedCourseFragment extends SingleFragmentWithRefreshFrg {

    private LiveQuery query;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<GoodsInfoDetailResponse>>> callBack;
    private LiveApiClient liveManager;
    /**
     * Inner list that turns every model it receives into a MyCourseItemViewHolder row, without
     * checking the model's type.
     */
    public static class PurchasedCourseFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object model, ArrayList<WaterfallItem> itemList, boolean isRefresh, boolean isLastPage) {
                    itemList.add(new WaterfallItem(MyCourseItemViewHolder.class, model));
                }
            };
        }
    }

    /**
     * Set by createFragment; the callbacks hand results and error footers to this instance.
     */
    private PurchasedCourseFragment fragment;

    public static PurcheasedCourseFragment create() {
        return new PurcheasedCourseFragment();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new PurchasedCourseFragment();
        return fragment;
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            @Override
            public void initDataProvider(boolean b) {
                // A refresh also restores pageSize to 20, so both fields match what initQuery set.
                query.pageIndex = 1;
                query.pageSize = 20;
                liveManager.listGoodsInfo(getActivity(), query, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // No index change here: handleResult already advanced pageIndex after the last
                // successful page.
                liveManager.listGoodsInfo(getActivity(), query, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new LiveQuery();
        query.pageIndex = 1;
        query.pageSize = 20;
    }

    @Override
    public void initCallBack() {
        liveManager=new LiveApiClient();
        callBack = new OkHttpRequestCallBack(getActivity()) {
            @Override
            public void onBizSuccess(Object resultObj) {
                PaginationResult<ArrayList<GoodsInfoDetailResponse>> result = (PaginationResult<ArrayList<GoodsInfoDetailResponse>>) resultObj;
                handleResult(result);
            }

            public void handleResult(PaginationResult<ArrayList<GoodsInfoDetailResponse>> result) {
                // Paging ends when the server's pagination reports no more pages; items are not
                // counted. A pageIndex of 1 marks the data as a refresh. For example, the page 1
                // response replaces the list and pageIndex becomes 2, and the next load-more
                // result for page 2 is appended.
                boolean isLastPage = !result.getPagination().hasMorePages();
                ArrayList<GoodsInfoDetailResponse> responses = result.getPageData();
                fragment.receiveData(query, responses, query.pageIndex == 1, isLastPage);
                query.pageIndex++;
            }

            // Failures only show an error footer; because handleResult did not run, pageIndex
            // still names the page that failed.
            @Override
            public void onSystemFailure(String code, String msg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        // Shows a progress indicator before the result is delivered; the after-listener below ends
        // the loading state.
        callBack.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                showProgress();
            }
        });
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        // isCreate is set only after the first load starts, so visibility hints that arrive before
        // the view exists do not record a page view.
        isCreate = true;
    }

    private boolean isCreate = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            AnalyticsManager.recordPage("【我的直播课】购买的课程", getActivity(), true);
        }
    }
}
