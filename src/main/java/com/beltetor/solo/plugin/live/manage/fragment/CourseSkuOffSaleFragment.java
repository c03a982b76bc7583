/*
 * Shows the SKUs of one course item in a refreshable, paged list, and create(courseId) builds the
 * fragment with the course item id that the query sends. Refresh and load-more call
 * listCourseItemSkus with the shared liveQuery and callBack. The callback feeds each page to the
 * inner fragment and advances pageIndex, so liveQuery holds the paging state. The nested inner
 * fragment renders each item as a CourseSkuItemVH row without transforming it. liveQuery and
 * liveManager must be set before a load runs, because both providers use them directly.
 */
package com.beltetor.solo.plugin.live.manage.fragment;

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
import com.beltetor.solo.live.models.http.CourseItemSkuResponse;
import com.beltetor.solo.plugin.live.manage.viewHolder.CourseSkuItemVH;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CourseSkuOffSaleFragment extends SingleFragmentWithRefreshFrg {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    CourseSkuOffSaleInnerFragment courseSkuDetailInnerFragment;

    @Override
    protected WaterfallListFragment createFragment() {
        // Built once and reused, so repeated createFragment calls return the same inner list.
        if (courseSkuDetailInnerFragment == null) {
            courseSkuDetailInnerFragment = new CourseSkuOffSaleInnerFragment();
        }
        return courseSkuDetailInnerFragment;
    }

    @Override
    protected void initQuery() {
        liveQuery = new LiveQuery();
        // status comes from saleStatus, which starts at -1; courseItemId comes from create or
        // setCourseId and is 0 if neither ran before this point.
        liveQuery.status = saleStatus;
        liveQuery.courseItemId = this.courseId;
        // Twenty items per page.
        liveQuery.pageSize = 20;
        liveQuery.userId = UserSession.getInstance().getTokenUserId();
    }

    @Override
    protected void initView(View view) {
        liveManager = new LiveApiClient();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isHeader) {
                // Refresh restarts at page 1; load-more asks for the page that the last success
                // advanced pageIndex to.
                liveQuery.pageIndex = 1;
                liveManager.listCourseItemSkus(getContext(), liveQuery, callBack, null);
            }

            @Override
            public void loadMoreDataProvider() {
                liveManager.listCourseItemSkus(getContext(), liveQuery, callBack, null);
            }
        };
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>>() {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<CourseItemSkuResponse>> data) {
                handlePage(data);
            }

            public void handlePage(PaginationResult<ArrayList<CourseItemSkuResponse>> data) {
                // With pageIndex 1 the page is delivered as the first page and pageIndex becomes
                // 2; a failure leaves pageIndex unchanged, so a retry requests the same page.
                // isLoadAll turns true once the pagination reports no more pages.
                boolean isLoadAll = !(data.getPagination().hasMorePages());
                ArrayList<CourseItemSkuResponse> dataList = data.getPageData();
                fragment.receiveData(dataList, liveQuery.pageIndex == 1, isLoadAll);

                liveQuery.pageIndex++;
            }

            @Override
            public void onBizFailure(TuoResult data) {
                super.onBizFailure(data);
            }
        };
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // loadFinish runs as an after-callback listener to close the loading state of the
                // refresh wrapper.
                loadFinish();
            }
        });
        callBack.setCacheResult(true);
        // The first load starts only once callBack exists, since every request passes it.
        initData();
    }

    public static class CourseSkuOffSaleInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isHeader, boolean hasMore) {
                    // Adds each item as it is, without an id key.
                    items.add(new WaterfallItem(CourseSkuItemVH.class, data));
                }
            };
        }
    }

    OkHttpRequestCallBack<PaginationResult<ArrayList<CourseItemSkuResponse>>> callBack;
    LiveQuery liveQuery;
    LiveApiClient liveManager;
    private int saleStatus = -1;
    private long courseId;

    /**
     * Must be called before initQuery builds the query for this id to reach the request.
     */
    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    /**
     * Returns a new instance on every call with the given courseId. For example,
     * create(5) then create(8) yields two fragments whose courseIds are 5 and 8.
     */
    public static CourseSkuOffSaleFragment create(long courseId) {
        CourseSkuOffSaleFragment fragment = new CourseSkuOffSaleFragment();
        fragment.setCourseId(courseId);
        return fragment;
    }
}
