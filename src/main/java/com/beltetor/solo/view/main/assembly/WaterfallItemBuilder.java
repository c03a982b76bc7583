/*
 * Base for builders that turn one page of a shared item list into waterfall items. bind must run
 * before loadPage, because loadPage reads the adapter, page index and list that bind stores.
 * updateItems swaps only the list, for later createItem calls.
 */
package com.beltetor.solo.view.main.assembly;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

import java.util.List;

public abstract class WaterfallItemBuilder {
    protected WaterfallListFragmentAdapter adapter;
    protected int position;
    protected List items;
    protected int pageSize = 4;

    /**
     * Read by subclasses. When it is empty, the items they create carry no ads extras.
     */
    String adsName;

    public void bind(WaterfallListFragmentAdapter adapter, int position, List items) {
        this.adapter = adapter;
        this.position = position;
        this.items = items;
    }

    public void updateItems(List items) {
        this.items = items;
    }

    public abstract void loadPage();

    public abstract WaterfallItem createItem(int i);
}
