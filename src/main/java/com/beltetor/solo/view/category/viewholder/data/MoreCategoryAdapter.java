/*
 * Feeds a list of menu entries into a nested grid. Each position becomes a WaterfallItem for
 * MoreCategoryViewHolder that carries the menu plus a params map with the sensor tag and module
 * name. The items are laid out by a vertical, non-scrolling grid with spanCount columns and an
 * 11dp bottom margin.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.bean.MenuNewResponse;
import com.beltetor.solo.view.category.viewholder.MoreCategoryViewHolder;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.HashMap;
import java.util.List;

public class MoreCategoryAdapter implements RecycleViewWaterfallVH.WaterfallData {

    private List<MenuNewResponse> menus;

    private int spanCount;

    private String sensorTag;

    private String moduleName;

    public MoreCategoryAdapter(List<MenuNewResponse> menu, int spanCount, String sensorTag, String moduleName) {
        this.menus = menu;
        this.spanCount = spanCount;
        this.sensorTag = sensorTag;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return menus != null ? menus.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // A new map is built on every call, so each item gets its own params object holding the
        // same two values.
        HashMap<String, Object> caseParams = new HashMap<>();
        caseParams.put("sensorTag", sensorTag);
        caseParams.put("MODULE_NAME", moduleName);
        return new WaterfallItem(MoreCategoryViewHolder.class, menus.get(position), caseParams);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // With vertical scrolling turned off, the grid does not scroll by itself; the enclosing
        // list does the scrolling.
        return new GridLayoutManager(AppActivityTracker.getApplication(), spanCount, GridLayoutManager.VERTICAL, false){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        int margin = DisplayUtils.dp2px(11);
        return RecycleViewWaterfallVH.build()
                .setBottom(margin);
    }
}
