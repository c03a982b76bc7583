/*
 * Base fragment for lists loaded from one network endpoint. It wraps an inner waterfall list
 * fragment in a pull-to-refresh layout and drives its loading. Subclasses describe requests
 * through NetworkRequest and shape rows through the assembly, span-size and decoration hooks. A
 * data-load listener built here is handed to the inner fragment, and pull-to-refresh calls it too.
 * The shared query object holds the current page index: each request reads it when its URL and
 * callback are built, and paged responses are checked against it before the inner fragment gets
 * the data.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.simple.SimpleInnerFragment.InnerFragmentDataProvider;

import java.util.ArrayList;

public abstract class SimpleFragment extends TuoFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSimpleSwipeRefresh;
    /**
     * Page index and size shared by every request; a plain BaseQuery when initQuery returns none.
     */
    private BaseQuery mSimpleQuery;
    private WaterfallListFragment mSimpleInnerFragment;
    private DataLoadListener mSimpleDataProvider;

    /**
     * Hook for a subclass's own query, which is also sent as the body of non-GET requests that
     * bring no body of their own.
     */
    protected BaseQuery initQuery() {
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
    }

    public int getContentViewId() {
        return R.layout.single_fragment_with_refresh;
    }

    /**
     * 预设pull-view 和 content-frg-view
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the query and the data-load listener must both exist before initFrg hands
        // the listener to the inner fragment, and initData needs that inner fragment in place.
        initView(view);

        mSimpleQuery = initQuery();
        if (mSimpleQuery == null) {
            mSimpleQuery = new BaseQuery();
        }

        initDataProvider();

        initFrg();

        initData();
    }

    @CallSuper
    protected void initView(View view) {
        mSimpleSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mSimpleSwipeRefresh.setOnRefreshListener(this);
    }

    private final void initDataProvider() {
        mSimpleDataProvider = new DataLoadListener() {
            @Override
            public void initDataProvider(boolean showProgress) {
                // A first-page load restarts paging at 1, which also makes any response still in
                // flight for a later page stale.
                mSimpleQuery.pageIndex = 1;
                NetworkRequest first = getFirstPageNetwork();
                if (first != null) {
                    OkHttpUtils.getInstance().request(
                            first.getHttpMethod(),
                            buildUrl(first),
                            buildRequestBody(first),
                            buildCallback(first),
                            SimpleFragment.this, first.getTypeReference());
                }
            }

            @Override
            public void loadMoreDataProvider() {
                mSimpleQuery.pageIndex++;
                // The page is bumped before the URL and callback are built, so both carry the new
                // number. With no separate more-page request, the first-page request is reused
                // with that number.
                NetworkRequest next = getMorePageNetwork() != null ? getMorePageNetwork() : getFirstPageNetwork();
                if (next != null) {
                    OkHttpUtils.getInstance().request(
                            next.getHttpMethod(),
                            buildUrl(next),
                            buildRequestBody(next),
                            buildCallback(next),
                            SimpleFragment.this, next.getTypeReference());
                }
            }
        };
    }

    private final void initFrg() {
        mSimpleInnerFragment = createFragment();
        mSimpleInnerFragment.setDataProvider(mSimpleDataProvider);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_id, mSimpleInnerFragment)
                .commit();
    }

    public void initData() {
        if (mSimpleInnerFragment != null) {
            mSimpleInnerFragment.initData();
        }
    }

    /**
     * Called by the default afterNetworkCallBack. It clears the load-more state and the pull
     * spinner and hides the progress view.
     */
    public void loadFinish() {
        mSimpleInnerFragment.setLoadingMore(false);
        mSimpleSwipeRefresh.setRefreshing(false);
        hideProgress();
    }

    protected void disablePull(){
        mSimpleSwipeRefresh.setEnabled(false);
    }

    protected WaterfallListFragment createFragment() {
        return new SimpleInnerFragment(iInnerFragmentWaterfallViewDataProvider);
    }

    private OkHttpRequestCallBack buildCallback(final NetworkRequest request) {
        OkHttpRequestCallBack lifeListener = request.getCallBack();
        // Captured while the request is being built, right after the page index was set, so it
        // names the page this response belongs to.
        final int requestedPage = mSimpleQuery.pageIndex;
        // A request that brings its own callback skips the built-in result handling below, but
        // still gets the before and after listeners.
        if (lifeListener == null) {
            if (request.pagenation()) {
                lifeListener = new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object t) {
                        handlePagination((PaginationResult<ArrayList>) t);
                    }

                    public void handlePagination(PaginationResult<ArrayList> t) {
                        // Drops the answer to an older page, for example page 3 arriving after a
                        // pull-to-refresh has reset the index to 1.
                        if (requestedPage != mSimpleQuery.pageIndex) {
                            return;
                        }
                        Pagination pagination = t.getPagination();
                        // The server's page index is overwritten with the local one, so isRefresh
                        // is true only for page 1.
                        pagination.setPageIndex(mSimpleQuery.pageIndex);
                        boolean hasMorePage = pagination.hasMorePages();
                        boolean isRefresh = t.getPagination().getPageIndex() == 1;

                        // When no pages are left, the list is marked as ended.
                        if (hasMorePage) {//假如有更多页的话
                            mSimpleInnerFragment.receiveData(t.getPageData(), isRefresh, false);
                        } else {
                            mSimpleInnerFragment.receiveData(t.getPageData(), isRefresh, true);
                        }
                        interceptNetworkResult(t);
                    }
                };
            } else {
                lifeListener = new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object t) {
                        // A single response is shown as a fresh, open-ended list. Subclasses see
                        // it in interceptNetworkResult before the inner fragment does, whereas
                        // paged results reach that hook afterwards.
                        interceptNetworkResult(t);
                        mSimpleInnerFragment.receiveData(t, true, false);
                    }
                };
            }
        }
        lifeListener.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                beforeNetworkCallBack(response);
            }
        });
        lifeListener.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                // A failed load-more gives its page back, so the next one asks for the same page.
                if ((response == null || response.isFailure()) && requestedPage > 1 && requestedPage == mSimpleQuery.pageIndex) {
                    mSimpleQuery.pageIndex--;
                }
                afterNetworkCallBack(response);
            }
        });
        return lifeListener;
    }

    protected void interceptNetworkResult(Object t) {

    }

    /**
     * Overrides should still call loadFinish, or the spinner and the load-more state stay on.
     */
    protected void afterNetworkCallBack(TuoResult response) {
        loadFinish();
    }

    protected void beforeNetworkCallBack(TuoResult response) {

    }

    /**
     * GET sends no body. Other methods send the request's own body, or the shared query when it
     * has none.
     */
    private Object buildRequestBody(NetworkRequest request) {
        Object o = request.getRequestBody();
        String httpMethod = request.getHttpMethod();
        if ("GET".equals(httpMethod)) {
            return null;
        }
        return o != null ? o : mSimpleQuery;
    }

    /**
     * URLs starting with "http" are used as they are; others are joined to the configured server
     * URL. Paged requests get pageIndex and pageSize appended, with & when the URL already has a
     * query: "/list?type=2" becomes the server prefix plus "/list?type=2&pageIndex=1&pageSize="
     * and the page size.
     */
    private String buildUrl(NetworkRequest request) {
        StringBuilder sb;
        if (request.getUrl().startsWith("http")) {
            sb = new StringBuilder(request.getUrl());
        } else {
            sb = new StringBuilder(EnvironmentUtils.getServerUrl());
            sb.append(request.getUrl());
        }

        if (request.pagenation()) {
            String s = request.getUrl().contains("?") ? "&" : "?";
            sb.append(s);
            sb.append(String.format("pageIndex=%d&pageSize=%d",
                    mSimpleQuery.pageIndex,
                    mSimpleQuery.pageSize));
        }

        return sb.toString();
    }

    protected abstract NetworkRequest getFirstPageNetwork();

    protected abstract NetworkRequest getMorePageNetwork();

    /**
     * Bridge the inner fragment calls back into. It is set in the field initializer, so it exists
     * before createFragment passes it on.
     */
    private InnerFragmentDataProvider iInnerFragmentWaterfallViewDataProvider = new InnerFragmentDataProvider() {

        @Override
        public void assembly2(Object obj, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd, String description) {
            assembly(obj, items, isRefresh, isEnd, description);
        }

        @Override
        public Integer getSpanSizeByItemViewType(Class viewHolderClass) {
            return SimpleFragment.this.getSpanSizeByItemViewType(viewHolderClass);
        }

        @Override
        public RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class viewHolderClass) {
            return SimpleFragment.this.getItemOffsetsByItemViewType(viewHolderClass);
        }
    };

    /**
     * Null lets the inner grid give the row its full width.
     */
    protected Integer getSpanSizeByItemViewType(Class viewHolderClass) {
        return null;
    }

    /**
     * Null adds no offsets for that row type.
     */
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class viewHolderClass) {
        return null;
    }


    protected void assembly(Object obj, ArrayList<WaterfallItem> items, boolean isRefresh, boolean isEnd, String description) {

    }

    public WaterfallListFragment getInnerFragment() {
        return mSimpleInnerFragment;
    }

    protected BaseQuery getSimpleQuery() {
        return mSimpleQuery;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests were tagged with this fragment, so any still running are cancelled.
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtils.unregister(this);
    }

    @Override
    public void onRefresh() {
        mSimpleDataProvider.initDataProvider(true);
    }

    /**
     * pagenation() returning true adds paging parameters to the URL and makes the built-in
     * callback treat the result as a PaginationResult.
     */
    public interface NetworkRequest extends INetworkBase {
        boolean pagenation();
    }
}
