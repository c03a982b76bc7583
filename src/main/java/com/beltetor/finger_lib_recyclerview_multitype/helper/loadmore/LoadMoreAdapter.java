/*
 * Pages a list: item rows come from a wrapped MultiTypeAdapter, and the last row is a state footer
 * built here. An EndlessScrollListener, added while the adapter is attached, calls
 * OnLoadMoreListener.onLoadMore when the list settles at its end and the state flags allow a load.
 * The caller then adds items and moves the footer on with showLoadFailed, showNoMore, hideLoadMore
 * or stopLoading. updateViewType switches the footer between its empty-list and non-empty variants
 * as the item count changes.
 */
package com.beltetor.finger_lib_recyclerview_multitype.helper.loadmore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.finger_lib_recyclerview_multitype.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Wraps the MultiTypeAdapter held in adapter and appends one footer row while hasMore is true. The footer's view
 * type is one of the TYPE_ constants.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Example: TYPE_LOADING is 2147483643. onCreateViewHolder treats five of these values as
     * footer types, so the wrapped adapter's view types must not use them.
     */
    public static final int TYPE_LOAD_FAILED = Integer.MAX_VALUE - 1;
    public static final int TYPE_NO_MORE = Integer.MAX_VALUE - 2;
    public static final int TYPE_EMPTY = Integer.MAX_VALUE - 3;
    public static final int TYPE_LOADING = Integer.MAX_VALUE - 4;
    public static final int TYPE_FIRST_LOADING = Integer.MAX_VALUE - 5;
    public static final int TYPE_NONE = Integer.MAX_VALUE - 6;

    private View loadingView;
    private View firstLoadingView;
    private View loadFailedView;
    private View noMoreView;
    private View emptyView;
    private OnLoadMoreListener loadMoreListener;
    private Context context;
    /**
     * The footer's current type. It is read only while hasMore keeps the footer row in the list.
     */
    private int viewType = TYPE_LOADING;
    private MultiTypeAdapter adapter;
    private EndlessScrollListener endlessScrollListener;

    /**
     * A scroll-triggered load runs only when hasMore is true and loadFailed, loading and noMore
     * are all false.
     */
    private boolean loadFailed = false;
    private boolean hasMore = true;
    private boolean loading = false;
    private boolean noMore = false;


    /**
     * The recyclerView passed here is used only for the one-pixel nudge after data changes. Scroll
     * listening uses the view given to onAttachedToRecyclerView.
     */
    public LoadMoreAdapter(final Context context, MultiTypeAdapter wrapper, final RecyclerView recyclerView) {
        this.context = context;
        this.adapter = wrapper;
        endlessScrollListener = new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null
                        && hasMore
                        && !loadFailed
                        && !loading
                        && !noMore) {
                    showLoading();
                    // showLoading runs first, so loading is already true and blocks further scroll
                    // triggers. isFirst is true when the wrapped list has no items.
                    loadMoreListener.onLoadMore(adapter.getItemCount() == 0);
                }
            }
        };
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Only notifyDataSetChanged reaches onChanged. The one-pixel smooth scroll
                // produces scroll-state callbacks, so the end-of-list check runs again without
                // user input.
                recyclerView.smoothScrollBy(0, 1);
            }
        });
    }

    /**
     * Clears the wrapped adapter's list in place, so that list must be mutable. hasMore is not
     * changed here.
     */
    public void reset() {
        getItems().clear();

        loading = false;
        noMore = false;
        loadFailed = false;
        // The list is now empty, so updateViewType keeps FIRST_LOADING.
        viewType = TYPE_FIRST_LOADING;

        updateViewType();

        notifyDataSetChanged();
    }

    public void showLoading() {
        // Example: with 0 items the footer becomes the full-size first-loading view; with 12 items
        // it becomes the loading text row.
        viewType = adapter.getItemCount() == 0 ? TYPE_FIRST_LOADING : TYPE_LOADING;

        loadFailed = false;
        loading = true;
        hasMore = true;
        noMore = false;
        notifyItemChanged(getItemCount());
    }

    public void showLoadFailed() {
        viewType = TYPE_LOAD_FAILED;

        loadFailed = true;
        loading = false;
        hasMore = true;
        noMore = false;
        notifyItemChanged(getItemCount());
    }

    public void showNoMore() {
        viewType = TYPE_NO_MORE;
        loadFailed = false;
        loading = false;
        hasMore = true;
        noMore = true;
        notifyItemChanged(getItemCount());
    }

    /**
     * With hasMore false, getItemCount equals the wrapped count and the footer row disappears. A
     * full notify is used, which also triggers the one-pixel nudge.
     */
    public void hideLoadMore() {
        viewType = TYPE_NONE;
        hasMore = false;
        noMore = true;
        notifyDataSetChanged();
    }

    /**
     * Each footer view is created once and reused, and every call wraps that same View in a new
     * holder.
     */
    private RecyclerView.ViewHolder createFirstLoadingViewHolder() {
        if (firstLoadingView == null) {
            // Inflated with no parent, so layout params are set by hand. MATCH_PARENT height lets
            // this view fill the list.
            firstLoadingView = LayoutInflater.from(context).inflate(R.layout.default_first_loading_viewholder, null);
            firstLoadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return BaseViewHolder.create(context, firstLoadingView);
    }

    private BaseViewHolder createLoadingViewHolder() {
        if (loadingView == null) {
            loadingView = new TextView(context);
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadingView.setPadding(20, 20, 20, 20);
            ((TextView) loadingView).setText("正在加载中");
            ((TextView) loadingView).setGravity(Gravity.CENTER);
        }
        return BaseViewHolder.create(context, loadingView);
    }

    private BaseViewHolder createLoadFailedViewHolder() {
        if (loadFailedView == null) {
            loadFailedView = new TextView(context);
            loadFailedView.setPadding(20, 20, 20, 20);
            loadFailedView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) loadFailedView).setText("加载失败，请点我重试");
            ((TextView) loadFailedView).setGravity(Gravity.CENTER);
        }
        return BaseViewHolder.create(context, loadFailedView);
    }

    private BaseViewHolder createNoMoreViewHolder() {
        if (noMoreView == null) {
            noMoreView = new TextView(context);
            noMoreView.setPadding(20, 20, 20, 20);
            noMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) noMoreView).setGravity(Gravity.CENTER);
        }
        return BaseViewHolder.create(context, noMoreView);
    }

    private BaseViewHolder createEmptyViewHolder() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.default_empty_data_viewholder, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return BaseViewHolder.create(context, emptyView);
    }

    /**
     * Replaces the default empty view. It is used the next time an empty footer holder is created,
     * with its layout params set to fill the list.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row, and only while hasMore, is the footer. updateViewType runs here so
        // the type matches the current item count even when items changed outside addItems or
        // setItems.
        if (position == getItemCount() - 1 && hasMore) {
            updateViewType();
            return viewType;
        } else {
            return adapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_MORE) {
            return createNoMoreViewHolder();
        } else if (viewType == TYPE_EMPTY) {
            return createEmptyViewHolder();
        } else if (viewType == TYPE_LOADING) {
            return createLoadingViewHolder();
        } else if (viewType == TYPE_LOAD_FAILED) {
            return createLoadFailedViewHolder();
        } else if (viewType == TYPE_FIRST_LOADING) {
            return createFirstLoadingViewHolder();
        } else {
            return adapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_LOAD_FAILED) {
            // The retry listener is set again on the shared failed view at each bind. A click
            // calls onRetry, then switches the footer to loading.
            loadFailedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onRetry(adapter.getItemCount() == 0);
                        showLoading();
                    }
                }
            });
        } else if (!isLoadMoreType(holder.getItemViewType())) {
            // Footer types need no binding. Items keep their own positions because the footer is
            // always last.
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // On grids the footer spans the full row: with span count 3 it takes 3. Other rows use the
        // earlier lookup, or 1 if there was none.
        SpanUtils.setupFullSpan(adapter, recyclerView, new SpanUtils.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                if (position == (getItemCount() - 1) && hasMore) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
                }
            }
        });
        // The listener is added on each attach and removed on detach, so loads are triggered only
        // while this adapter is set on a list.
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(endlessScrollListener);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // On staggered grids the footer is marked full span when it appears. Other rows are passed
        // to the wrapped adapter.
        if (holder.getLayoutPosition() == getItemCount() - 1 && hasMore) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        } else {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Builds a new list before handing it over. No change notification is sent here, so the caller
     * must notify.
     */
    public void addItems(List items) {
        List<Object> all = new ArrayList<Object>(adapter.getItems());
        all.addAll(items);
        adapter.setItems(all);
        updateViewType();
    }

    public void setItems(List items) {
        adapter.setItems(items);
        updateViewType();
    }

    public List<?> getItems() {
        return adapter.getItems();
    }

    /**
     * position must be between 0 and the item count, otherwise ArrayList.add throws
     * IndexOutOfBoundsException.
     */
    public void insertItem(int position, Object item) {
        List<Object> all = new ArrayList<Object>(adapter.getItems());
        all.add(position, item);
        adapter.setItems(all);
        updateViewType();
    }

    /**
     * Swaps LOADING and FIRST_LOADING, and NO_MORE and EMPTY, according to whether the wrapped
     * list is empty. Example: showNoMore with 0 items sets NO_MORE, and the next getItemViewType
     * turns it into EMPTY.
     */
    private void updateViewType() {
        if (adapter.getItemCount() == 0 && viewType == TYPE_LOADING) {
            viewType = TYPE_FIRST_LOADING;
        }
        if (adapter.getItemCount() > 0 && viewType == TYPE_FIRST_LOADING) {
            viewType = TYPE_LOADING;
        }
        if (adapter.getItemCount() == 0 && viewType == TYPE_NO_MORE) {
            viewType = TYPE_EMPTY;
        }
        if (adapter.getItemCount() > 0 && viewType == TYPE_EMPTY) {
            viewType = TYPE_NO_MORE;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with hasMore give 11 rows, and the footer is at position 10.
        return adapter.getItemCount() + (hasMore ? 1 : 0);
    }

    /**
     * Clears only the loading flag and leaves the footer type unchanged, so the next settle at the
     * end can request another page.
     */
    public void stopLoading() {
        loading = false;
    }

    public LoadMoreAdapter setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
        return this;
    }

    /**
     * The click listener and onBindViewHolder use this to tell footer rows from item rows.
     */
    public boolean isLoadMoreType(int viewType) {
        return viewType == TYPE_NONE
                || viewType == TYPE_LOAD_FAILED
                || viewType == TYPE_NO_MORE
                || viewType == TYPE_EMPTY
                || viewType == TYPE_LOADING
                || viewType == TYPE_FIRST_LOADING;
    }

    public interface OnLoadMoreListener {

        /**
         * isFirst is true when the wrapped list held no items at the time of the call.
         */
        void onLoadMore(boolean isFirst);

        void onRetry(boolean isFirst);

    }

}
