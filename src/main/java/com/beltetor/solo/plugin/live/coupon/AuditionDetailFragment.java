/*
 * Lists course items that can be used with an audition coupon, inside a refreshable wrapper whose
 * inner list is a course-item plaza fragment. initView copies the coupon and category ids from the
 * arguments into one shared request object. Each load sends that request, stamped with the current
 * sort order, along with a shared page query. A first load puts a filter header row before the
 * items, and later pages append only items. FilterEvents from the event bus change the sort order
 * and reload from page one; the subscription lasts from initView until onDestroyView.
 */
package com.beltetor.solo.plugin.live.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.api.AuditionCouponApi;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemWithAuditionRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.search.general.CourseItemPlazaInnerFragment;

import java.util.List;

public class AuditionDetailFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Paging state shared by the first-page and load-more providers; pageIndex is reset to 1 on
     * refresh and incremented before each more-page request.
     */
    private BaseQuery baseQuery;
    /**
     * Built once in initView and reused for every request, so the coupon and category ids set
     * there persist across reloads; only the sort order is rewritten before each call.
     */
    private CourseItemWithAuditionRequest auditionRequest;
    /**
     * Header row delivered ahead of the first page; it carries the current sort type so the header
     * matches the active order.
     */
    private FilterEvent filterEvent;
    /**
     * Sort order sent with each request; stays 0 until a FilterEvent with a non-negative sort type
     * replaces it.
     */
    private int courseItemOrder = 0;

    @Override
    protected WaterfallListFragment createFragment() {
        return new CourseItemPlazaInnerFragment();
    }

    @Override
    public void initCallBack() {

    }

    /**
     * Used for first-page loads only. It is created with the fragment but reads fragment and
     * filterEvent only when a response arrives, so both must be set before the first reply.
     */
    private OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack = new OkHttpRequestCallBack() {
        @Override
        public void onBizSuccess(Object data) {
            this.handleResult((PaginationResult<List<CourseItemInfoResponse>>) data);
        }

        public void handleResult(PaginationResult<List<CourseItemInfoResponse>> result) {

            // With items, the header is sent as a fresh list (second flag true), then the items
            // are appended with the end flag set when pagination reports no more pages. With no
            // items, only the header is shown and the list is marked ended.
            if (CollectionUtils.isNotEmpty(result.getPageData())) {
                fragment.receiveData(filterEvent, true, false);
                fragment.receiveData(result.getPageData(), false, !result.getPagination().hasMorePages());
            } else {
                fragment.receiveData(filterEvent, true, true);
            }

        }
    }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            loadFinish();
        }
    });

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean b) {
                baseQuery.pageIndex = 1;
                auditionRequest.setCourseItemOrder(courseItemOrder);
                AuditionCouponApi.getInstance().listAuditionCoupons(getActivity(), baseQuery, auditionRequest, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Incremented before the request, so a failed load would skip a page unless it is
                // undone in the after-callback below.
                baseQuery.pageIndex++;
                final int requestedPage = baseQuery.pageIndex;
                // One-element array so the anonymous success callback can record delivery for the
                // after-callback to read.
                final boolean[] delivered = {false};
                auditionRequest.setCourseItemOrder(courseItemOrder);
                AuditionCouponApi.getInstance().listAuditionCoupons(getActivity(), baseQuery, auditionRequest, new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object data) {
                        this.handleResult((PaginationResult<List<CourseItemInfoResponse>>) data);
                    }

                    public void handleResult(PaginationResult<List<CourseItemInfoResponse>> result) {
                        delivered[0] = true;
                        fragment.receiveData(result.getPageData(), false, !result.getPagination().hasMorePages());
                    }

                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        // Rolls back only when no data arrived and nothing else has moved
                        // pageIndex since. For example, if a request for page 3 fails, pageIndex
                        // returns to 2 and the next scroll asks for page 3 again. If a refresh has
                        // reset it to 1 in the meantime, it is left alone.
                        if (!delivered[0] && baseQuery.pageIndex == requestedPage) {
                            baseQuery.pageIndex--;
                        }
                        loadFinish();
                    }
                }));
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View view) {
        long courseCategoryId = getArguments().getLong("courseCategoryId");
        long couponId = getArguments().getLong("couponId");
        if (auditionRequest == null) {
            auditionRequest = new CourseItemWithAuditionRequest();
        }
        // Both ids are 0 when the argument is absent, since Bundle.getLong returns 0 for a missing
        // key.
        auditionRequest.setCouponId(couponId);
        auditionRequest.setCourseCategoryId(courseCategoryId);
        disableWhenHorizontalMove();

        // Paired with the unregister in onDestroyView, so filter events arrive only while the view
        // exists.
        EventBusUtils.register(this);

        filterEvent = new FilterEvent();
        filterEvent.setFlagFour(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void onEvent(FilterEvent event) {
        // A negative sort type keeps the current order but still triggers a reload from page one.
        if (event.getSortType() >= 0) {
            courseItemOrder = event.getSortType();
            filterEvent.setSortType(courseItemOrder);
        }

        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
