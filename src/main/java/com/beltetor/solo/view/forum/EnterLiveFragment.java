/*
 * Paged list of entertainment courses shown through a waterfall child fragment. A refresh resets
 * the shared query to page 1 and sends it with callBack. Loading more asks for the page after
 * loadedPageIndex and answers through postCallBack. Both callbacks hand the page to the child
 * fragment and then call loadFinish. The query comes from initQuery and the callbacks from
 * initCallBack, and both must exist before a load runs. The fragment also listens on the event bus
 * between onCreate and onDestroy and reloads when it receives the enterLivingMiss event.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class EnterLiveFragment extends NewForumChildFragment {

    private BaseQuery query;
    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;
    /**
     * Last page delivered to the list: 1 after a refresh, or the requested page after a load-more.
     */
    private int loadedPageIndex;


    @Override
    protected void initView(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent runs only between those two
        // calls.
        EventBusUtils.register(this);
    }


    @Override
    protected WaterfallListFragment createFragment() {
        return new EnterLiveSquareFragment();
    }

    @Override
    protected DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean pullToRefreshView) {
                // Resetting to 1 makes a pull-to-refresh start over even after several pages were
                // loaded.
                query.pageIndex = 1;
                LiveApiClient.getInstance().listEntertainmentCoursesAlt(getActivity(), query, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // The index is set past the last page received before the request is sent, so the
                // request asks for the next page.
                query.pageIndex = loadedPageIndex + 1;
                LiveApiClient.getInstance().listEntertainmentCoursesAlt(getActivity(), query, postCallBack, getActivity());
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
            public void onBizSuccess(Object tuoResult) {
                receivePage((PaginationResult<ArrayList<EntertainmentCourseResponse>>) tuoResult);
            }

            public void receivePage(PaginationResult<ArrayList<EntertainmentCourseResponse>> result) {
                // A first page resets the paging counter, so the next load-more asks for page 2.
                loadedPageIndex = 1;
                if (result.getPageData() != null) {
                    // Set only when the first page has data; a null page leaves the flag as it
                    // was.
                    isFirstLoadSuccess = true;
                    // Last-page flag: a page shorter than query.pageSize means nothing follows.
                    // For example, 7 items with a page size of 10 ends the list, while exactly 10
                    // keeps loading enabled.
                    fragment.receiveData(result.getPageData(), true, result.getPageData().size() < query.pageSize);
                } else {
                    // No data on refresh replaces the list with nothing and marks the end.
                    fragment.receiveData(null, true, true);
                }
            }
        };
        // Both callbacks enable result caching; OkHttpRequestCallBack decides what that caches.
        callBack.setCacheResult(true);
        // Runs after the result has been handled, so loading finishes only after the list update;
        // postCallBack gets the same listener.
        callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });

        postCallBack = new OkHttpRequestCallBack() {
            @Override
            public void onBizSuccess(Object tuoResult) {
                receivePage((PaginationResult<ArrayList<EntertainmentCourseResponse>>) tuoResult);
            }

            public void receivePage(PaginationResult<ArrayList<EntertainmentCourseResponse>> result) {
                // Records the page just answered, read from the query at the time the response
                // arrives.
                loadedPageIndex = query.pageIndex;
                if (result.getPageData() != null) {
                    // false means append. The end flag uses the same short-page test as on
                    // refresh.
                    fragment.receiveData(result.getPageData(), false, result.getPageData().size() >= query.pageSize ? false : true);
                } else {
                    fragment.receiveData(null, false, true);
                }
            }
        };
        postCallBack.setCacheResult(true);
        postCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        });
    }

    /**
     * Called by the event bus; any other event type is ignored.
     */
    public void onEvent(DefaultEvent event) {
        if(event.getType() == DefaultEvent.EventType.enterLivingMiss){
            // Asks the child fragment to load its data again.
            fragment.initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
