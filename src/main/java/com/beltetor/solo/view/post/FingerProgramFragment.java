/*
 * Hosts a FingerProgramChildFragment inside a pull-to-refresh layout and feeds it posts of the
 * type given by the "queryType" argument. onCreateView wires the parts in order: the refresh view,
 * the data provider, the child fragment, the callback, and then the refresh indicator. A refresh
 * resets the shared query to page 1 with 20 items and the current user id, and load-more reuses
 * that query. Each non-empty page goes to the child, and the page number decides whether it is
 * treated as the first page.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

public class FingerProgramFragment extends TuoFragment {

    private FingerProgramChildFragment childFragment;
    private SwipeRefreshLayout mPtrFrame;
    private PostManager manager;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> postCallBack;
    protected DataLoadListener dataProvider;
    /**
     * One instance is shared by the data provider, which sets page, size and user, and by the
     * callback, which reads pageIndex and advances it.
     */
    private BaseQuery baseQuery = new BaseQuery();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root is not attached to the container here.
        View view = inflater.inflate(R.layout.single_fragment_with_refresh, null);
        ((BaseQuery)baseQuery).type = (Integer) getArguments().get("queryType");

        // initDataProvider must run before initFrg because the child is handed the provider object
        // when it is created. The provider reads manager and postCallBack only when called, so
        // initCallBack can come after.
        initPtr(view);
        initDataProvider();
        initFrg();
        initCallBack();
        startGetData();
        return view;
    }

    private void initFrg() {
        childFragment = new FingerProgramChildFragment();
        childFragment.setDataProvider(dataProvider);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_id, childFragment)
                .commit();
    }

    private void startGetData() {
        // Only shows the indicator; SwipeRefreshLayout does not call its OnRefreshListener for a
        // programmatic setRefreshing.
        mPtrFrame.setRefreshing(true);
    }

    private void initCallBack() {
        manager = PostManager.getInstance();
        postCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> response) {
                receivePageData(response);
            }

            public void receivePageData(PaginationResult<ArrayList<PostWaterfallResponse>> response) {
                // A missing or empty page returns early, so nothing is delivered and pageIndex
                // stays put; the next load-more asks for the same page again.
                if (!CollectionUtils.isNotEmpty(response.getPageData())) {
                    return;
                }
                boolean isLastPage = !response.getPagination().hasMorePages();
                ArrayList<PostWaterfallResponse> postWaterfallResponses = response.getPageData();
                // isFirst is true only for page 1. After a refresh, page 1 is delivered as first
                // and pageIndex becomes 2, and the next load-more appends page 2.
                childFragment.receiveData(baseQuery, postWaterfallResponses, baseQuery.pageIndex == 1, isLastPage);
                baseQuery.pageIndex++;
            }
        };
        postCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                // Runs after postCallBack has handled a response, so both the child's load-more
                // state and the pull indicator are reset.
                loadFinish();
            }
        });
        postCallBack.setCacheResult(true);
    }

    private void loadFinish() {
        childFragment.setLoadingMore(false);
        mPtrFrame.setRefreshing(false);
    }

    private void initDataProvider() {
        dataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                // Every refresh rebuilds the query state: page 1, 20 items and the current token
                // user id.
                baseQuery.pageIndex = 1;
                baseQuery.pageSize = 20;
                ((BaseQuery)baseQuery).userId = UserSession.getInstance().getTokenUserId();
                manager.fetchPostsByType(getActivity(), baseQuery, postCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                manager.fetchPostsByType(getActivity(), baseQuery, postCallBack);
            }
        };
    }

    private void initPtr(View view) {
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataProvider.initDataProvider(false);
            }
        });
    }

    public boolean canShowRefreshHeader() {
        // Allows the refresh header when the list has no child views, or when the first item is
        // visible and its top is not above the padding. With paddingTop 0, a first child at top 0
        // gives true and one at top -5 gives false.
        if (childFragment.getRecyclerView().getChildCount() == 0 ||
                (childFragment.getRecyclerView().getChildCount() > 0
                        && childFragment.getLayoutManager().findFirstVisibleItemPosition() == 0
                        && childFragment.getRecyclerView().getChildAt(0).getTop() >= childFragment.getRecyclerView().getPaddingTop())) {
            return true;
        }
        return false;
    }
}
