/*
 * Loads pages of courses for one channel and sort order and feeds them to a
 * CommonCourseInnerFragment inside a pull-to-refresh host. initView reads channelId and params
 * from the arguments and builds the FilterEvent that heads the list. onViewCreated then calls
 * initData. A first-page load resets baseQuery to page 1 and, on a result, puts the filter row
 * ahead of the courses; load more advances the same baseQuery. A FilterEvent posted on the event
 * bus changes courseItemOrder and reloads, and the subscription ends in onDestroyView.
 */
package com.beltetor.solo.plugin.live.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.api.AuditionCouponApi;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.category.bean.CourseItemInfoResponseArray;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

public class CommonCourseFragement extends SingleFragmentWithRefreshFrg {

    private long channelId;
    private String params;
    /**
     * Sort type sent with every request. It stays 0 until a FilterEvent with a non-negative sort
     * type arrives.
     */
    private int courseItemOrder = 0;
    /**
     * Shared paging state: initDataProvider resets pageIndex to 1 and loadMoreDataProvider
     * advances it, so both loaders read and write this one object. initQuery must create it before
     * either loader runs.
     */
    private BaseQuery baseQuery;
    /**
     * Row model for the sort filter. It is put at the top of every first-page result, whether or
     * not courses came back.
     */
    private FilterEvent filterEvent;

    @Override
    protected WaterfallListFragment createFragment() {
        return new CommonCourseInnerFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPtrFrame) {
                // A refresh always restarts from page 1 and discards any page count left by
                // earlier load-more calls.
                baseQuery.pageIndex = 1;
                AuditionCouponApi.getInstance().getRelationCourses(AppActivityTracker.getApplication(), channelId, courseItemOrder, params, baseQuery, new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> result) {
                        handleResult(result);
                    }

                    public void handleResult(PaginationResult<List<CourseItemInfoResponse>> result) {
                        // With courses, an empty header is added and the filter row goes in ahead
                        // of the course block. The course block's last flag is true only when the
                        // pagination reports no more pages. Otherwise only the filter row is sent,
                        // with both flags true.
                        if (CollectionUtils.isNotEmpty(result.getPageData())) {
                            fragment.addEmptyHeader(1);
                            fragment.receiveData(filterEvent, true, false);
                            fragment.receiveData(new CourseItemInfoResponseArray(result.getPageData()), false, !result.getPagination().hasMorePages());
                        } else {
                            fragment.receiveData(filterEvent, true, true);
                        }
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult curTuoResult) {
                        // Ends the host's loading state once the request's callback has run.
                        CommonCourseFragement.this.loadFinish();
                    }
                }));
            }

            @Override
            public void loadMoreDataProvider() {
                // pageIndex is advanced before the request so the query carries the next page.
                // Example: after page 1, pageIndex becomes 2 and requestedPage is 2.
                baseQuery.pageIndex++;
                final int requestedPage = baseQuery.pageIndex;
                // A one-element array lets the anonymous callback set a flag that the separate
                // after-callback listener can read.
                final boolean[] succeeded = {false};
                AuditionCouponApi.getInstance().getRelationCourses(AppActivityTracker.getApplication(), channelId, courseItemOrder, params, baseQuery, new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> result) {
                        succeeded[0] = true;
                        handleResult(result);
                    }

                    public void handleResult(PaginationResult<List<CourseItemInfoResponse>> result) {
                        // Load-more results are appended without the header or filter row. The end
                        // flag comes from the pagination, exactly as on the first page.
                        fragment.receiveData(new CourseItemInfoResponseArray(result.getPageData()), false, !result.getPagination().hasMorePages());
                    }
                }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult curTuoResult) {
                        // A page that did not load is requested again on the next load more.
                        if (!succeeded[0] && baseQuery.pageIndex == requestedPage) {
                            // The step back happens only if nothing else moved pageIndex
                            // meanwhile. Example: page 2 fails after a refresh has already reset
                            // pageIndex to 1; 1 is not 2, so the index is left alone.
                            baseQuery.pageIndex--;
                        }
                        CommonCourseFragement.this.loadFinish();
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
        // Relies on arguments set by CommonCourseActivity.getFragment. A missing channelId reads
        // as 0 and a missing params as null.
        channelId = getArguments().getLong(CommonCourseActivity.CHANNEL_ID);
        params = getArguments().getString(CommonCourseActivity.PARAMS);
        disableWhenHorizontalMove();
        // Pairs with the unregister in onDestroyView, so onEvent receives FilterEvents only while
        // the view exists.
        EventBusUtils.register(this);
        filterEvent = new FilterEvent();
        // This flag is set on the fragment's own FilterEvent before it is ever sent to the list.
        filterEvent.setFlagFour(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void initCallBack() {

    }

    // Applies the chosen sort order and reloads the list from the first page
    public void onEvent(FilterEvent event) {
        // A negative sort type leaves the current order unchanged but still triggers the reload
        // below.
        if (event.getSortType() >= 0) {
            courseItemOrder = event.getSortType();
            filterEvent.setSortType(courseItemOrder);
        }
        // Shows the refresh spinner before initData starts the load again, now using the updated
        // courseItemOrder.
        fragment.setLoadingMore(true);
        mPtrFrame.setRefreshing(true);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }
}
