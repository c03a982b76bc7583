/*
 * Base list fragment for paged data with pull-to-refresh and scroll-triggered loading of the next
 * page. Subclasses start loads in onRefresh and onLoadMore, and each page comes back through
 * setData. setData turns the raw list into WaterfallItem rows via assemblyWorker, then
 * innerReceiveData replaces or extends the adapter and picks the footer. onScrollChanged asks for
 * the next page once a loading or error footer is in view, and isLoadingMore allows one request
 * until setData arrives. mAdapter exists only after onViewCreated, so setData and scrolling must
 * come after it.
 */
package com.beltetor.solo.base.waterfall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.AllLoadedFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.ErrorFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.ArrayList;

public abstract class RecycleViewMvpFragment extends BaseMvpFragment
        implements SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks, WaterfallMvpView {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerViewWithContextMenu rvList;
    /**
     * Created in onViewCreated; also the lock innerReceiveData holds while changing items.
     */
    protected WaterfallListFragmentAdapter mAdapter;
    /**
     * Set when a scroll starts a next-page load and cleared in setData; while true,
     * onScrollChanged does nothing.
     */
    protected boolean isLoadingMore = false;
    protected boolean isEnd = false;
    /**
     * Forwards each assembly callback to this fragment's assemblyData, so subclasses build rows
     * without subclassing DataAssemblyWorker.
     */
    protected DataAssemblyWorker assemblyWorker = new DataAssemblyWorker() {

        @Override
        public void assembly(Object vo, ArrayList<WaterfallItem> cache, int position,
                boolean isRefresh, boolean isRealContent) {
            RecycleViewMvpFragment.this.assemblyData(vo, cache, position, isRefresh, isRealContent);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waterfall_mvp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(this);
        mAdapter = new WaterfallListFragmentAdapter(mContext);
        rvList.setAdapter(mAdapter);
        rvList.setHasFixedSize(true);
        // Subclasses may return a StaggeredGridLayoutManager; onScrollChanged handles that and
        // LinearLayoutManager, and finds no position for any other kind.
        rvList.setLayoutManager(getLayoutManager());
        // These callbacks drive onScrollChanged, the path to onLoadMore in this class.
        rvList.setScrollViewCallbacks(this);
    }

    protected void loadFinish() {
        refreshLayout.setRefreshing(false);
        hideProgress();
    }

    @Override
    public void setData(BaseQuery baseQuery, ArrayList list, boolean isEnd, boolean isRefresh) {
        this.isEnd = isEnd;
        // Clearing the flag lets the next scroll to a footer request another page.
        isLoadingMore = false;

        ArrayList<WaterfallItem> cache = new ArrayList<>();
        assemblyWorker.innerAssembly(baseQuery, list, cache, isRefresh);

        // Passing true makes innerReceiveData call notifyDataSetChanged once rows and footer are
        // in place.
        innerReceiveData(cache, isRefresh, isEnd, true);
    }

    public void innerReceiveData(ArrayList<WaterfallItem> cache, boolean isRefresh, boolean isEnd, boolean fetchFromServer) {
        // Refresh truncates the adapter from position 0; either way the old trailing footer goes
        // before new rows are added, and setEnd adds the new footer without notifying, since the
        // notify follows below.
        synchronized (mAdapter) {
            if (isRefresh) {
                mAdapter.truncateItems(0);
            }
            mAdapter.removeTrailingFooter();
            if (CollectionUtils.isNotEmpty(cache)) {
                mAdapter.addAllItems(cache);
            }
            setEnd(isEnd, false);
        }

        if (fetchFromServer) {
            mAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
            rvList.smoothScrollToPosition(0);
        }
    }


    /**
     * Not at end gives LoadingMoreFooterViewHolder; at end, an item count of 0 gives
     * EmptyFooterViewHolder and a count of 5 gives AllLoadedFooterViewHolder. The count is read
     * before setFooter runs.
     */
    public void setEnd(boolean isEnd, boolean fetchFromServer) {
        Class footerClass = LoadingMoreFooterViewHolder.class;
        if (isEnd) {
            footerClass = mAdapter.getItemCount() == 0 ? EmptyFooterViewHolder.class : AllLoadedFooterViewHolder.class;
        }
        mAdapter.setFooter(footerClass);

        if (fetchFromServer) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (isLoadingMore) {
            return;
        }
        // Stays -1 when no row is visible or the layout manager is neither kind, which ends the
        // check below.
        int lastVisibleItemPosition = -1;
        RecyclerView.LayoutManager layoutManager = rvList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One entry per span; the largest wins, e.g. spans reporting 7 and 9 give 9.
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
            for (int value : lastVisibleItemPositions) {
                if (value > lastVisibleItemPosition) {
                    lastVisibleItemPosition = value;
                }
            }
        }
        if (lastVisibleItemPosition == -1) {
            return;
        }
        if (isLoadingMore) {
            return;
        }
        // An error footer in view retries the load too: the flag is set first, the footer turns
        // back to loading, then onLoadMore runs.
        if ((mAdapter.getItemClass(lastVisibleItemPosition) == LoadingMoreFooterViewHolder.class
                || mAdapter.getItemClass(lastVisibleItemPosition) == ErrorFooterViewHolder.class)
                && !isEnd) {
            isLoadingMore = true;
            setLoadingMoreFooter();
            onLoadMore();
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @NonNull
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }

    public void setLoadingMoreFooter() {
        mAdapter.setFooter(LoadingMoreFooterViewHolder.class);
        mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
    }

    @Override
    public void showLoadingProgress() {
        showProgress();
    }

    @Override
    public void hideLoadingProgress() {
        hideProgress();
    }

    /**
     * Called with isLoadingMore already true; the page is expected back through setData, which
     * clears it.
     */
    public abstract void onLoadMore();

    @Override
    public abstract void onRefresh();
}
