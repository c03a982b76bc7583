/*
 * Shows a list as pages of four waterfall items, each page a two-column RecyclerView whose items
 * come from the supplied WaterfallItemBuilder. Page views are cached by position in pageViews. The
 * first instantiateItem for a position inflates and wires a RecyclerView, binds the builder to a
 * fresh adapter and loads that page. Later calls reattach the cached view and replace its items
 * from the current list. updateItems swaps the list only when its size or string form differs, and
 * POSITION_NONE then makes the pager re-instantiate every page.
 */
package com.beltetor.solo.view.main.pager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.TuoGridLayoutManager;
import com.beltetor.solo.selfwidget.recyclerview.TuoSpanSizeLoopup;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.main.assembly.WaterfallItemBuilder;

import java.util.ArrayList;
import java.util.List;

public class WaterfallPagerAdapter extends PagerAdapter {

    private List items;

    private Context context;

    //每个页面显示4个waterfallItem
    private final int pageSize = 4;

    private int pageCount = 0;

    private WaterfallItemBuilder builder;

    private List<View> pageViews = new ArrayList<>();

    /**
     * Refers only to the adapter of the most recently built page. Each cached view keeps its own
     * adapter, which the reuse path reads back from the RecyclerView.
     */
    private WaterfallListFragmentAdapter adapter;

    public WaterfallPagerAdapter(Context context, List items, WaterfallItemBuilder builder) {
        this.context = context;
        this.items = items;
        this.builder = builder;
        // Ceiling division: 9 items give 9 / 4 = 2, plus one page for the remainder of 1, so 3
        // pages.
        this.pageCount = items.size() % pageSize > 0 ? items.size() / pageSize + 1 : items.size() / pageSize;
    }

    public WaterfallItemBuilder getBuilder() {
        return builder;
    }

    public void updateItems(List items) {
        if (isChanged(this.items, items)) {
            this.items = items;
            this.pageCount = items.size() % pageSize > 0 ? items.size() / pageSize + 1 : items.size() / pageSize;
            notifyDataSetChanged();
        }
    }

    /**
     * Equality depends on the elements' toString. Two lists of the same size that print the same
     * text count as unchanged, even if their elements differ in fields that are not printed.
     */
    private boolean isChanged(List oldItems, List newItems) {
        if (oldItems.size() != newItems.size()) {
            return true;
        } else if (!oldItems.toString().equals(newItems.toString())) {
            return true;
        }
        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in pageViews, so instantiateItem can reattach it later
        // instead of rebuilding it.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is built only when no view is cached for this position. The new view is stored at
        // its position, with null slots kept for pages not yet built.
        if (CollectionUtils.isEmpty(pageViews) || position >= pageViews.size() || pageViews.get(position) == null) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.recycler_view, null);
            TuoGridLayoutManager tuoLayoutManager = new TuoGridLayoutManager(context, 2);
            tuoLayoutManager.setSpanSizeLookup(createSpanSizeLookup());
            recyclerView.setLayoutManager(tuoLayoutManager);
            recyclerView.addItemDecoration(createItemDecoration(tuoLayoutManager));
            adapter = new WaterfallListFragmentAdapter(context);
            // Must precede loadPage, which reads the adapter, position and list bound here.
            builder.bind(adapter, position, items);
            builder.loadPage();
            adapter.notifyDataSetChanged();
            adapter.setShowAllLoadedFooter(false);
            recyclerView.setAdapter(adapter);
            // Padding with nulls lets set work when pages are built out of order. For example,
            // building page 2 first grows the list to three slots.
            while (pageViews.size() <= position) {
                pageViews.add(null);
            }
            pageViews.set(position, recyclerView);
            container.addView(pageViews.get(position));
        } else {
            container.addView(pageViews.get(position));
            int startPosition = position * pageSize;
            List<WaterfallItem> waterfallItems = new ArrayList<>();
            // The builder is shared by all pages, so its list is refreshed before createItem reads
            // it.
            builder.updateItems(items);

            // Rebuilds this page's slice from the current list. Page 1 covers indices 4 to 7 and
            // stops early at the list end.
            for (int i = startPosition; i < startPosition + pageSize; i++) {
                if (i < items.size()) {
                    WaterfallItem waterfallItem = builder.createItem(i);
                    waterfallItems.add(waterfallItem);
                } else {
                    break;
                }
            }

            WaterfallListFragmentAdapter adapter = (WaterfallListFragmentAdapter) ((RecyclerView) pageViews.get(position)).getAdapter();
            adapter.replaceItems(waterfallItems);
        }
        return pageViews.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * Every item gets spacing on top. An item whose spans end on a multiple of the span count gets
     * half spacing on the left and full on the right; other items get the reverse. With 2 spans
     * and span size 1, a previous total of 0 gives 1 % 2 != 0, so full left and half right. A
     * previous total of 1 gives 2 % 2 == 0, so half left and full right.
     */
    protected RecyclerView.ItemDecoration createItemDecoration(final GridLayoutManager manager) {
        final int spacing = DisplayUtils.getDimensionPx(R.dimen.dp_10);

        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                TuoSpanSizeLoopup spanSizeLookup = (TuoSpanSizeLoopup) manager.getSpanSizeLookup();
                int currentItemTotalSpanIndex = spanSizeLookup.getPrevTotalSpanSize(position);
                int currentItemSpaneSize = spanSizeLookup.getSpanSize(position);
                outRect.top = spacing;
                if ((currentItemTotalSpanIndex + currentItemSpaneSize) % manager.getSpanCount() == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                }
            }
        };
    }

    /**
     * Each item takes one of the two spans, so each row holds two items.
     */
    protected TuoSpanSizeLoopup createSpanSizeLookup() {
        return new TuoSpanSizeLoopup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };
    }
}
