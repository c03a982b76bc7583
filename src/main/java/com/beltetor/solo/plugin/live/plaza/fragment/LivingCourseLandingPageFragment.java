/*
 * Loads pages of course items from LiveApiClient with a POST search built from the category and
 * channel arguments and the current sort order, and feeds them to a CourseItemPlazaInnerFragment.
 * A refresh resets to page 1 and puts a FilterEvent header ahead of the results. Load-more moves
 * to the next page and undoes that step if its request brings no business success. Sort changes
 * arrive as FilterEvent posts on the event bus, registered in initView and unregistered in
 * onDestroyView, and each one triggers a reload through initData.
 */
package com.beltetor.solo.plugin.live.plaza.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemTermRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.search.general.CourseItemPlazaInnerFragment;

import java.util.List;

public class LivingCourseLandingPageFragment extends SingleFragmentWithRefreshFrg {
    private CourseItemSelectRequest selectRequest;
    private BaseQuery baseQuery;
    @Override
    protected WaterfallListFragment createFragment() {
        return new CourseItemPlazaInnerFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener(){

            @Override
            public void initDataProvider(boolean autoRefresh) {
                // A refresh always restarts from page 1 and applies the latest sort order before
                // posting.
                baseQuery.pageIndex = 1;
                selectRequest.setCourseItemOrder(courseItemOrder);
                LiveApiClient.getInstance().searchCourseItemsByPost(getActivity(), selectRequest, baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                baseQuery.pageIndex++;
                // Remembers which page this call asked for, so a later refresh can be told apart
                // from this request.
                final int requestedPage = baseQuery.pageIndex;
                final boolean[] loaded = {false};
                selectRequest.setCourseItemOrder(courseItemOrder);
                LiveApiClient.getInstance().searchCourseItemsByPost(getActivity(), selectRequest, baseQuery, new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> courseResp) {
                        loaded[0] = true;
                        handleResult(courseResp);
                    }

                    private void handleResult(PaginationResult<List<CourseItemInfoResponse>> courseResp) {
                        fragment.receiveData(courseResp.getPageData(),false,!courseResp.getPagination().hasMorePages());
                    }
                }
                .addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult data) {
                        // Undoes the increment only if this request did not succeed and nothing
                        // has changed the page since. For example, pageIndex goes from 1 to 2, the
                        // request fails, pageIndex returns to 1 and the next load-more asks for
                        // page 2 again. If a refresh has reset it to 1 in the meantime, the check
                        // fails and the value is left alone.
                        if (!loaded[0] && baseQuery.pageIndex == requestedPage) {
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
    protected void initView(View rootView) {
        selectRequest = new CourseItemSelectRequest();
        CourseItemTermRequest termRequest = new CourseItemTermRequest();
        // Both ids arrive as strings in the arguments; empty or missing ones stay unset, and
        // non-numeric text would throw when parsed.
        String courseCategoryId = getArguments().getString("courseCategoryId");
        if(!TextUtils.isEmpty(courseCategoryId)){
            termRequest.setCourseCategoryId(Long.parseLong(courseCategoryId));
        }
        String channelId = getArguments().getString("channelId");
        if(!TextUtils.isEmpty(channelId)){
            selectRequest.setChannelId(Long.valueOf(channelId));
        }
        selectRequest.setCourseItemTerm(termRequest);
        selectRequest.setCourseItemOrder(courseItemOrder);
        disableWhenHorizontalMove();

        EventBusUtils.register(this);

        filterEvent = new FilterEvent();
        filterEvent.setFlagFour(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack = new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> courseResp) {
            handleResult(courseResp);
        }

        private void handleResult(PaginationResult<List<CourseItemInfoResponse>> courseResp) {
            // With items, the filter header is sent first and the page follows, flagged as the end
            // when the pagination reports no more pages; an empty result sends only the header,
            // flagged as the end.
            if (CollectionUtils.isNotEmpty(courseResp.getPageData())) {
                fragment.receiveData(filterEvent, true,false);
                fragment.receiveData(courseResp.getPageData(), false, !courseResp.getPagination().hasMorePages());
            } else {
                fragment.receiveData(filterEvent, true,true);
            }
        }
    }.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
        @Override
        public void execute(TuoResult data) {
            loadFinish();
        }
    });

    @Override
    public void initCallBack() {

    }

    /**
     * Starts at 0 and is read on every request, so a sort chosen through onEvent carries into both
     * refresh and load-more.
     */
    private int courseItemOrder = 0;
    private FilterEvent filterEvent;
    public void onEvent(FilterEvent event) {
        // A negative sort type keeps the current order but still reloads. For example, sort type 2
        // sets courseItemOrder to 2, shows it on the header event and reloads through initData.
        if(event.getSortType() >= 0){
            this.courseItemOrder = event.getSortType();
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
