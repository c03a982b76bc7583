/*
 * Fragment that owns a vertical list of WaterfallItem rows: header rows at the top, data rows, and
 * one footer row that can be swapped. onCreateView builds the RecyclerView, the adapter and a
 * scroll listener. When the last visible row is a load-more or error footer, the listener sets
 * isLoadingMore, shows the load-more footer and asks the DataLoadListener for more data. Loaded
 * pages come back through innerReceiveData, which replaces or appends items and then lets setEnd
 * pick the footer. isLoadingMore is cleared only by setLoadingMore.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.RecyclerViewEmptyHeader;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.selfwidget.recyclerview.TuoLinearLayoutManager;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;

public class RecyclerViewFragment extends TuoFragment {
    protected WaterfallListFragmentAdapter adapter;
    protected RecyclerViewWithContextMenu recyclerView;
    protected LinearLayoutManager layoutManager;
    private ObservableScrollViewCallbacks observableScrollViewCallbacks;
    /**
     * While true, the scroll listener sends no more load requests and does not forward scroll
     * events.
     */
    protected boolean isLoadingMore = false;

    protected boolean isShowAllLoadedFooter = true;
    /**
     * While true, reaching the footer starts no request.
     */
    protected boolean isEnd = false;
    /**
     * Number of header rows at the start of the adapter. It is the cut point on refresh, the start
     * of notifyDataSetChangedWithoutHeader, and the nothing-loaded check in setEnd.
     */
    protected int headerCount;
    /**
     * Holds an initData call that arrived before the view existed. The delay and the video flag
     * are kept with it.
     */
    private boolean needInitDataAfterCreateView;
    private long initDataDelayMills;
    private boolean initDataVideoHidden;
    protected DataLoadListener dataProvider;

    public void setObservableScrollViewCallbacks(ObservableScrollViewCallbacks observableScrollViewCallbacks) {
        this.observableScrollViewCallbacks = observableScrollViewCallbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        recyclerView = new RecyclerViewWithContextMenu(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setId(R.id.waterfallRecyclerId);
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        layoutManager = new TuoLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // An early return here also skips forwarding to the outer callbacks while a load
                // is pending.
                if (isLoadingMore) {
                    return;
                }

                // Linear managers give the last visible position directly. Staggered grids give
                // one value per span, with -1 for empty spans, and the largest is taken: spans [7,
                // 9] give 9.
                int lastVisibleItem = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] out = ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(null);
                    for (int value : out) {
                        if (value > lastVisibleItem) {
                            lastVisibleItem = value;
                        }
                    }
                }
                if (lastVisibleItem != -1) {
                    // An error footer in view is treated like a load-more footer, so scrolling
                    // down to it retries the load.
                    if (!isLoadingMore && (adapter.getItemClass(lastVisibleItem) == LoadingMoreFooterViewHolder.class || adapter.getItemClass(lastVisibleItem) == ErrorFooterViewHolder.class)) {
                        if (!isEnd) {
                            // The flag is set before the provider is called, so scroll events that
                            // arrive during the call do not fire a second request.
                            isLoadingMore = true;
                            changeFooter(LoadingMoreFooterViewHolder.class);
                            dataProvider.loadMoreDataProvider();

                        }

                    }
                }

                if (observableScrollViewCallbacks != null) {
                    observableScrollViewCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
                }
            }

            @Override
            public void onDownMotionEvent() {
                if (observableScrollViewCallbacks != null) {
                    observableScrollViewCallbacks.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                if (observableScrollViewCallbacks != null) {
                    observableScrollViewCallbacks.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });


        // The adapter is null until this point. Among the methods that use it, only initData,
        // setShowAllLoadedFooter and clearData guard against being called earlier.
        adapter = new WaterfallListFragmentAdapter(getActivity());
        adapter.setShowAllLoadedFooter(isShowAllLoadedFooter);
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerView(recyclerView);
        registerForContextMenu(recyclerView);

        // initData ran before the view existed. It is replayed once here, with the isVideoHidden
        // it was given, and the pending state is then cleared.
        if (needInitDataAfterCreateView) {
            initData(initDataDelayMills, initDataVideoHidden);
            needInitDataAfterCreateView = false;
            initDataDelayMills = 0;
        }

        return recyclerView;
    }

    /**
     * If the view is missing, only the arguments of the latest call are kept for the replay in
     * onCreateView. Otherwise it shows the initial-loading footer when nothing is loaded yet, and
     * asks the provider for data if one is set.
     */
    public void initData(long delayMills, final boolean isVideoHidden) {
        if (recyclerView == null) {
            needInitDataAfterCreateView = true;
            initDataDelayMills = delayMills;
            initDataVideoHidden = isVideoHidden;

            return;
        }
        // An item count equal to the header count is taken to mean no data has been loaded yet.
        if (adapter.getItemCount() == adapter.getHeaderCount()) {
            changeFooter(InitLoadingFooterViewHolder.class);
        }

        if (dataProvider != null) {
            dataProvider.initDataProvider(isVideoHidden);
        }
    }

    public void initData() {
        initData(0, false);
    }

    public void setShowAllLoadedFooter(boolean showAllLoadedFooter) {
        isShowAllLoadedFooter = showAllLoadedFooter;
        if (adapter != null) {
            adapter.setShowAllLoadedFooter(isShowAllLoadedFooter);
        }
    }

    /**
     * The adapter is given the new header count before the blank header is inserted at position 0.
     * New headers therefore go above older ones, and later truncation keeps them.
     */
    public void addEmptyHeader(int height) {
        headerCount++;
        adapter.setHeaderCount(headerCount);
        adapter.insertItem(new WaterfallItem(EmptyHeaderViewHolder.class, new RecyclerViewEmptyHeader(height)), 0);
    }


    public void notifyDataSetChangedWithoutHeader() {
        // Notifies from the first row after the headers up to the end: with 2 headers and 10
        // items, the count is 8, starting at position 2.
        adapter.notifyItemRangeChanged(headerCount, adapter.getItemCount() - headerCount);
    }

    /**
     * Works under the adapter lock. On refresh it cuts the list back to the headers, then removes
     * the old footer, appends any new items, and picks the footer again without notifying. The
     * full notify and the scroll to the top happen after the lock is released.
     */
    public void innerReceiveData(ArrayList<WaterfallItem> items, boolean isRefresh, boolean end, boolean notifyDataSetChanged) {
        synchronized (adapter) {
            if (isRefresh) {
                adapter.truncateItems(headerCount);
            }
            adapter.removeTrailingFooter();
            if (CollectionUtils.isNotEmpty(items)) {
                adapter.addAllItems(items);
            }


            setEnd(end, false);
        }
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged();
        }

        // After a refresh, a list with headers is scrolled back to the top so the headers show
        // again.
        if (isRefresh && headerCount > 0) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * When not at the end, the load-more footer is used. At the end, a list holding only headers
     * gets the empty footer and any other list gets the all-loaded footer.
     */
    public void setEnd(boolean end, boolean notifyDataSetChanged) {
        Class<? extends BaseWaterfallViewHolder> footerClass = LoadingMoreFooterViewHolder.class;
        if (end) {
            footerClass = adapter.getItemCount() == headerCount ? EmptyFooterViewHolder.class : AllLoadedFooterViewHolder.class;
        }
        adapter.setFooter(footerClass);
        if (notifyDataSetChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the full error page when nothing useful is on screen: no rows, only the empty footer,
     * or the error page already at position 0. Otherwise it adds a retry footer below the existing
     * items.
     */
    public void showErrorFooter() {
        if (adapter.getItemCount() == 0 || (adapter.getItemCount() == 1 && adapter.getItemClass(0) == EmptyFooterViewHolder.class) || adapter.getItemClass(0) == ErrorPageViewHolder.class) {
            changeFooter(ErrorPageViewHolder.class);
        } else {
            changeFooter(ErrorFooterViewHolder.class);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    /**
     * True only when the first item is fully visible and its top edge is at or below the top
     * padding, which means the list sits at its very top.
     */
    public boolean canShowRefreshHeader() {
        return recyclerView.getChildCount() > 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
    }

    public void setDataProvider(DataLoadListener dataProvider) {
        this.dataProvider = dataProvider;
    }

    public DataLoadListener getDataProvider() {
        return dataProvider;
    }

    /**
     * Rebinds only the last row, since that is where the footer lives.
     */
    public void changeFooter(Class<? extends BaseWaterfallViewHolder> footerClass) {
        adapter.setFooter(footerClass);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public void customEmptyFooter(int emptyFooterIconResId, String emptyText1, String emptyText2) {
        adapter.setEmptyFooterContent(emptyFooterIconResId, emptyText1, emptyText2);
    }

    public void customEmptyFooter(View view) {
        adapter.setEmptyFooterView(view);
    }

    public WaterfallListFragmentAdapter getAdapter() {
        return adapter;
    }

    public RecyclerViewWithContextMenu getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void clearData() {
        if (adapter != null) {
            // Keeps the header rows and drops every other row.
            adapter.truncateItemsToHeader();
        }
    }
}
