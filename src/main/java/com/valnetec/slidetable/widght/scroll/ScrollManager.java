package com.valnetec.slidetable.widght.scroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;

import com.valnetec.slidetable.adapter.BaseHListAdapter;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.valnetec.slidetable.widght.CHScrollView2;
import com.valnetec.slidetable.widght.HeaderListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：统一管理表头与各行的横向滚动，一行滚动时其余各行跟随到同一位置
 */
public class ScrollManager {

    private Context context;
    private CHScrollView2 titleScrollView;
    private BaseHListAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;
    private HeaderListLayout.HeaderConfig headerConfig;
    /**
     * Column titles and visible rows, shared with HeaderListLayout, which edits both in place.
     */
    private List<String> headerList;
    private List<HeaderItem> datas;
    private final List<CHScrollView2> scrollViews = new ArrayList<>();
    /**
     * The strip the finger is on; only its scroll moves the others.
     */
    private HorizontalScrollView scrollingView;
    private int scrollX;

    public ScrollManager(Context context, CHScrollView2 titleScrollView, BaseHListAdapter adapter, RecyclerView recyclerView,
                         RecyclerView.OnScrollListener scrollListener, HeaderListLayout.HeaderConfig headerConfig,
                         List<String> headerList, List<HeaderItem> datas) {
        this.context = context;
        this.titleScrollView = titleScrollView;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.scrollListener = scrollListener;
        this.headerConfig = headerConfig;
        this.headerList = headerList;
        this.datas = datas;
        if (titleScrollView != null) {
            registerScrollView(titleScrollView);
        }
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            recyclerView.setAdapter(adapter);
        }
    }

    public List<String> getHeaderList() {
        return headerList;
    }

    public List<HeaderItem> getDatas() {
        return datas;
    }

    /**
     * The rows currently on screen.
     */
    public List<HeaderItem> getHeaderItems() {
        return datas;
    }

    public HeaderListLayout.HeaderConfig getHeaderConfig() {
        return headerConfig;
    }

    /**
     * Makes a strip follow the shared scroll position. A strip is kept once.
     */
    public void registerScrollView(CHScrollView2 scrollView) {
        if (scrollView == null) {
            return;
        }
        scrollView.setScrollManage(this);
        if (!scrollViews.contains(scrollView)) {
            scrollViews.add(scrollView);
        }
    }

    /**
     * Registers the strip and moves it to the shared position.
     */
    public void addScrollView(CHScrollView2 scrollView) {
        registerScrollView(scrollView);
        syncScrollView(scrollView);
    }

    /**
     * Moves a (recycled) strip to the shared position once it is laid out.
     */
    public void syncScrollView(final CHScrollView2 scrollView) {
        if (scrollView == null) {
            return;
        }
        final int x = scrollX;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(x, 0);
            }
        });
    }

    public void onScrollTouched(HorizontalScrollView scrollView) {
        scrollingView = scrollView;
    }

    public HorizontalScrollView getScrollingView() {
        return scrollingView;
    }

    public void onScrolled(int l, int t, int oldl, int oldt) {
        scrollX = l;
        for (CHScrollView2 view : scrollViews) {
            if (view != scrollingView) {
                view.scrollTo(l, 0);
            }
        }
    }

    /**
     * Back to the first column on every strip.
     */
    public void resetScroll() {
        scrollX = 0;
        scrollingView = null;
        for (CHScrollView2 view : scrollViews) {
            view.scrollTo(0, 0);
        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        for (CHScrollView2 view : scrollViews) {
            syncScrollView(view);
        }
    }

    /**
     * The visible rows lost their hidden items.
     */
    public void refreshHiddenRows() {
        notifyDataChanged();
    }

    /**
     * The visible rows were refilled with every row.
     */
    public void resetData() {
        notifyDataChanged();
    }

    /**
     * New data: back to the first column and the top row.
     */
    public void reset() {
        resetScroll();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
