/*
 * Hosts one WaterfallListFragment inside a SwipeRefreshLayout and wires paged network loading to
 * it. onCreate calls beforeInitView, then getBaseQuery, then builds two request callbacks that
 * share that query: one for responses that carry pagination info, one for plain lists that pages
 * either by cursor or by page index. Each successful response goes to the fragment with first-page
 * and last-page flags, the query is advanced for the next request, and afterOnBizSuccess lets
 * subclasses post-process the data. Both callbacks also have a listener that runs loadFinish,
 * which stops the refresh spinner, the load-more state and the progress dialog. The first load
 * starts when the window first gains focus, and pulling down asks the fragment to reload.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 承载一个列表型Fragment，并加入上下滑动刷新功能
 */
public abstract class SingleFragmentWithRefreshAndActionbarActivity<T> extends CommonActionBar {

    /**
     * Pull-down container looked up by id in onCreate; every method that touches it needs onCreate
     * to have run first.
     */
    private SwipeRefreshLayout ptrClassicFrameLayout;

    protected WaterfallListFragment fragment;

    /**
     * Shared request state: pageIndex, cursor and pageSize are read and advanced by both
     * callbacks, so this one query tracks the list position for whichever callback a subclass
     * uses.
     */
    protected BaseQuery baseQuery;

    protected OkHttpRequestCallBack<PaginationResult<ArrayList<T>>> callBack;

    protected OkHttpRequestCallBack<ArrayList<T>> simpleCallBack;

    /**
     * Guards the first automatic load, so that regaining window focus later does not reload the
     * list.
     */
    private boolean hasFirstLoad;

    public int getLayoutId() {
        return R.layout.single_fragment_with_refresh;
    }

    public OkHttpRequestCallBack<PaginationResult<ArrayList<T>>> getCallBack() {
        return callBack;
    }

    public OkHttpRequestCallBack<ArrayList<T>> getSimpleCallBack() {
        return simpleCallBack;
    }

    public void onTapActionBar() {
        RecyclerViewWithContextMenu recyclerView = fragment.getRecyclerView();
        if (fragment != null && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected void disableWhenHorizontalMove() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutId());

        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            getSupportActionBar().getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTapActionBar();
                }
            });
        }
        ptrClassicFrameLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_container);

        beforeInitView();
        // Must run before the callbacks are built, because their handlers read and advance
        // baseQuery.
        baseQuery = getBaseQuery();
        // Shared by both callbacks, so a finished request of either kind clears the refresh
        // spinner, the load-more state and the progress dialog.
        BaseOkHttpCallback.AfterCallbackListener afterCallbackListener = new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                loadFinish();
            }
        };
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<T>>>(this) {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<T>> result) {
                handlePageResult(result);
            }

            public void handlePageResult(PaginationResult<ArrayList<T>> result) {
                boolean isLastPage = !result.getPagination().hasMorePages();
                ArrayList<T> objectArrayList = result.getPageData();
                // The first-page flag is read before pageIndex is incremented: with pageIndex 1
                // the fragment gets isFirstPage true, then pageIndex becomes 2 for the next
                // load-more request.
                fragment.receiveData(baseQuery, objectArrayList, baseQuery.pageIndex == 1, isLastPage);
                baseQuery.pageIndex++;
                afterOnBizSuccess(result);
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }
        };
        callBack.addAfterCallbackListener(afterCallbackListener);
        simpleCallBack = new OkHttpRequestCallBack<ArrayList<T>>(this) {

            @Override
            public void onBizSuccess(ArrayList<T> result) {
                handleSimpleResult(result);
            }

            public void handleSimpleResult(ArrayList<T> result) {
                boolean isFirstPage;
                // A non-negative cursor selects offset paging, where 0 is the first page; a
                // negative cursor falls back to page numbers starting at 1.
                if (baseQuery.cursor >= 0) {
                    isFirstPage = baseQuery.cursor == 0;
                } else {
                    isFirstPage = baseQuery.pageIndex == 1;
                }
                // Without pagination info the end is inferred from size: with pageSize 20, a reply
                // of 12 items or of none marks the last page, while exactly 20 items leaves
                // load-more on.
                boolean isLastPage = CollectionUtils.isEmpty(result) || result.size() < baseQuery.pageSize;
                fragment.receiveData(baseQuery, result, isFirstPage, isLastPage);
                if (baseQuery.cursor >= 0) {
                    // The offset grows by the items received, so cursor 40 plus 20 results becomes
                    // 60; an empty reply leaves it unchanged.
                    baseQuery.cursor += CollectionUtils.isEmpty(result) ? 0 : result.size();
                } else {
                    baseQuery.pageIndex++;
                }
                afterOnBizSuccess(result);
            }

            @Override
            public void onSystemFailure(String code, String msg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }
        };
        simpleCallBack.addAfterCallbackListener(afterCallbackListener);
        // Both callbacks already exist when getDataProvider is called below, so a provider can
        // obtain them through getCallBack or getSimpleCallBack.
        fragment = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
        fragment.setDataProvider(getDataProvider());
        ptrClassicFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down hands the reload to the fragment with a start value of 0 and the flag
                // true.
                fragment.initData(0L, true);
            }
        });
    }

    /**
     * 对于load more 的 数据后置处理
     *
     * @param result 返回的新数据
     */
    public void afterOnBizSuccess(PaginationResult<ArrayList<T>> result) {
    }

    /**
     * Plain-list counterpart of the hook above; it is called after the cursor or pageIndex has
     * already been advanced.
     */
    public void afterOnBizSuccess(ArrayList<T> result) {
    }

    public SwipeRefreshLayout getPtrClassicFrameLayout() {
        return ptrClassicFrameLayout;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // onWindowFocusChanged fires on every focus gain, so the flag limits the initial load to
        // the first one; by then onCreate has created the fragment.
        if (hasFocus && !hasFirstLoad) {
            hasFirstLoad = true;
            fragment.initData();
        }
    }

    /**
     * Passing true turns off the pull-down gesture; passing false turns it back on.
     */
    public void setDisablePullToRefreshAfterLoadSuccess(boolean disablePullToRefreshAfterLoadSuccess) {
        ptrClassicFrameLayout.setEnabled(!disablePullToRefreshAfterLoadSuccess);
    }

    protected void loadFinish() {
        ptrClassicFrameLayout.setRefreshing(false);
        fragment.setLoadingMore(false);
        hideProgress();
    }

    protected void setBackgroundColor(int colorResourceId) {
        ptrClassicFrameLayout.setBackgroundResource(colorResourceId);
    }

    protected void setPaddingTop(int paddingTop) {
        // Only the top padding changes; the left, right and bottom sides keep their current
        // values.
        ptrClassicFrameLayout.setPadding(ptrClassicFrameLayout.getPaddingLeft(), paddingTop, ptrClassicFrameLayout.getPaddingRight(), ptrClassicFrameLayout.getPaddingBottom());
    }

    public void scrollToPosition(int position) {
        fragment.getRecyclerView().smoothScrollToPosition(position);
    }

    /**
     * 这个方法用于初始化baseQuery，在{@link SingleFragmentWithRefreshAndActionbarActivity#onCreate(Bundle)}中、创建请求回调之前调用
     *
     * @return 请求所需的baseQuery
     */
    public abstract BaseQuery getBaseQuery();

    public abstract DataLoadListener getDataProvider();

    /**
     * 在调用{@link #getBaseQuery()}之前执行的操作
     */
    public abstract void beforeInitView();

    /**
     * @return 创建fragment
     */
    public abstract WaterfallListFragment createFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
    }
}
