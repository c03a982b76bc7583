/*
 * Pages entertainment course entries from LiveApiClient into an EnterLiveSquareFragment list, with
 * refresh and load-more driven through a DataLoadListener. The first load starts once the view is
 * created, and every NoticeEvent reloads the list. Both kinds of load share one BaseQuery, whose
 * pageIndex tracks the last page shown. A refresh goes through callBack, which replaces the list.
 * Load-more goes through postCallBack, which appends and uses the loadMoreSucceeded flag to step
 * pageIndex back when its success handler did not run. initQuery and initCallBack must run before
 * the data provider is used, because query and both callbacks are only assigned there.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.NoticeEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.forum.EnterLiveSquareFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class MyEnterLiveFragment extends SingleFragmentWithRefreshFrg {
    private BaseQuery query;
    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;
    private boolean loadMoreSucceeded;

    @Override
    protected void initView(View view) {

    }

    /**
     * Starts the first page load as soon as the view exists, then registers with EventBus so
     * onEvent can receive NoticeEvent.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        EventBusUtils.register(this);
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new EnterLiveSquareFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {

            // Resets to page 1 so that the result handled by callBack replaces whatever the list
            // held; the isShowLoading flag is not read.
            @Override
            public void initDataProvider(boolean isShowLoading) {
                query.pageIndex = 1;
                LiveApiClient.getInstance().listEntertainmentCourses(getActivity(), query, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // Advanced before the request is sent, so this call asks for the page after the
                // last one loaded. It is stepped back if the request does not succeed.
                loadMoreSucceeded = false;
                query.pageIndex++;
                LiveApiClient.getInstance().listEntertainmentCourses(getActivity(), query, postCallBack, getActivity());
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
    }

    @Override
    public void initCallBack() {

        // Handles refresh results by replacing the list (second argument true). The page counts as
        // the last one when fewer than pageSize items came back, so 7 items with a pageSize of 10
        // ends paging. A null page is passed on as an empty last page.
        callBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object resultObj) {
                PaginationResult<ArrayList<EntertainmentCourseResponse>> result = (PaginationResult<ArrayList<EntertainmentCourseResponse>>) resultObj;
                handleResult(result);
            }

            public void handleResult(PaginationResult<ArrayList<EntertainmentCourseResponse>> result) {
                if (result.getPageData() != null) {
                    fragment.receiveData(result.getPageData(), true, !(result.getPageData().size() >= query.pageSize));
                } else {
                    fragment.receiveData(null, true, true);
                }
            }
        };
        callBack.setCacheResult(true);
        // Ends the refresh state once the request's callbacks have run.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                loadFinish();
            }
        });

        // Appends load-more results (second argument false) using the same last-page rule as
        // callBack. It also marks the attempt as successful for the after-listener below.
        postCallBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object resultObj) {
                PaginationResult<ArrayList<EntertainmentCourseResponse>> result = (PaginationResult<ArrayList<EntertainmentCourseResponse>>) resultObj;
                handleResult(result);
            }

            public void handleResult(PaginationResult<ArrayList<EntertainmentCourseResponse>> result) {
                if (result.getPageData() != null) {
                    fragment.receiveData(result.getPageData(), false, !(result.getPageData().size() >= query.pageSize));
                } else {
                    fragment.receiveData(null, false, true);
                }
                loadMoreSucceeded = true;
            }
        };
        postCallBack.setCacheResult(true);
        postCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Undoes the advance made in loadMoreDataProvider when onBizSuccess never ran. For
                // example, moving from page 3 to request page 4 and failing leaves pageIndex at 3,
                // so the next load-more asks for page 4 again. The pageIndex > 1 guard keeps it
                // from dropping below the first page.
                if (!loadMoreSucceeded && query.pageIndex > 1) {
                    query.pageIndex--;
                }
                loadFinish();
            }
        });
    }

    /**
     * Any NoticeEvent reloads the inner list from scratch.
     */
    public void onEvent(NoticeEvent event) {
        fragment.initData();
    }
}
