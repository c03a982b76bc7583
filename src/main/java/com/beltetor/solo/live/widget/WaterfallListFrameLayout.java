/*
 * Horizontal list widget that hosts a RecyclerViewWithContextMenu backed by a
 * WaterfallListFragmentAdapter, with pages loaded through a caller-supplied DataLoadListener.
 * refresh and the scroll trigger do nothing until setDataProvider is called, and receiveData drops
 * results until the assembly worker is set. refresh asks the provider for the first page; the
 * caller then hands results to receiveData, which turns them into WaterfallItems and shows them.
 * Bringing the loading footer fully into view requests the next page once. The loadingMore flag
 * blocks further requests until onLoadMoreFinished is called.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.viewholder.HorizontalLoadingMoreViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流控件
 */
public class WaterfallListFrameLayout extends FrameLayout{

    private WaterfallListFragmentAdapter adapter;

    private LinearLayoutManager layoutManager;

    private RecyclerViewWithContextMenu recyclerView;
    private SimpleDataAssemblyWorker assemblyDataWorker;

    private DataLoadListener dataProvider;

    /**
     * loadingMore is set by the scroll callback and cleared only by onLoadMoreFinished. noMoreData
     * holds the last value passed to receiveData.
     */
    private boolean loadingMore = false;
    private boolean noMoreData = false;


    public WaterfallListFrameLayout(Context context) {
        this(context, null);
    }

    public WaterfallListFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = new RecyclerViewWithContextMenu(context);
        // Removes the item animator, and fixed size tells the RecyclerView that adapter changes do
        // not alter its own size.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                if(loadingMore)
                    return;

                // A load starts only when a laid-out item is fully visible (-1 means none is), the
                // last such item is the loading footer, more data exists and a provider is set.
                // For example, if the footer at position 12 is fully visible and noMoreData is
                // false, loadMoreDataProvider is called once.
                if (!loadingMore && layoutManager.findLastCompletelyVisibleItemPosition() != -1 // 已初始化
                        && adapter.getItemClass(layoutManager.findLastCompletelyVisibleItemPosition()) == HorizontalLoadingMoreViewHolder.class//可加载更多
                        && !noMoreData // 还有更多数据
                        && dataProvider != null) {
                    loadingMore = true;
                    dataProvider.loadMoreDataProvider();
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
        adapter = new WaterfallListFragmentAdapter(context);
        // No all-loaded footer is shown; once data runs out, updateLoadMoreState simply removes
        // the footer.
        adapter.setShowAllLoadedFooter(false);
        adapter.setRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        addView(recyclerView);
    }

    public void setDataProvider(DataLoadListener dataProvider, SimpleDataAssemblyWorker assemblyWorker) {
        this.dataProvider = dataProvider;
        this.assemblyDataWorker = assemblyWorker;
    }

    public void refresh(){
        if(dataProvider != null){
            // Passes false to initDataProvider, and does nothing when no provider is set.
            dataProvider.initDataProvider(false);
        }
    }

    /**
     * 将query查询返回的list组装成waterfallItems并展示
     * @param query 查询返回这个query
     * @param list 数据
     * @param clean 是否清除之前数据
     * @param noMoreData 是否没有更多数据
     * @param post 是否立即刷新列表
     */
    public void receiveData(final BaseQuery query, final List list, final boolean clean, final boolean noMoreData, final boolean post) {
        // Stored before the null check, so the scroll trigger sees the new value even when no
        // items are assembled.
        this.noMoreData = noMoreData;
        if (assemblyDataWorker == null) {
            Log.d(WaterfallListFragment.class.getName(), "receiveData assemblyDataWorker is NULL");
            return;
        }
        ArrayList<WaterfallItem> items = new ArrayList<WaterfallItem>();
        // The worker fills the new list from the query result, and clean is passed on to it as
        // well.
        assemblyDataWorker.innerAssembly(query, list, items, clean);
        showData(items, clean, noMoreData, post);
    }

    public void showData(final ArrayList<WaterfallItem> waterfallItems, boolean refresh, final boolean noMoreData, final boolean post) {
        // Locks on the adapter while items are cut and appended. The notify below runs outside the
        // lock.
        synchronized (adapter) {
            if (refresh) {
                adapter.truncateItems(0);
            }
            // The old footer is removed before appending so new items land ahead of it.
            // updateLoadMoreState then puts a footer back at the end if more data exists.
            adapter.removeTrailingFooter();
            if (CollectionUtils.isNotEmpty(waterfallItems)) {
                adapter.addAllItems(waterfallItems);
            }
        }
        // post is false here, so only the single notify below redraws the list.
        updateLoadMoreState(noMoreData, false);
        if (post) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without post, the adapter changes stay unnotified until the caller, or a later showData with
     * post, notifies.
     */
    public void updateLoadMoreState(boolean noMoreData, boolean post) {
        if (!noMoreData) {
            adapter.setFooter(HorizontalLoadingMoreViewHolder.class);
        } else {
            adapter.removeTrailingFooter();
        }
        if (post) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called once each load-more request ends, whatever its outcome, or the scroll trigger
     * stays blocked.
     */
    public void onLoadMoreFinished() {
        loadingMore = false;
    }

}
