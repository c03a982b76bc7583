/*
 * Feeds recommended teachers into a horizontal grid of StarTeacherViewHolder cards, wrapping each
 * teacher in a StarTeacherItem with the module name. The grid has spanCount rows and scrolls
 * sideways. getConfig adds a 5dp top margin.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.RecommendTeacherResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.StarTeacherViewHolder;

import java.util.List;

public class StarTeacherAdapter implements RecycleViewWaterfallVH.WaterfallData {

    private List<RecommendTeacherResponse> teachers;
    private String moduleName;
    private int spanCount;

    public StarTeacherAdapter(List<RecommendTeacherResponse> teachers, int spanCount, String moduleName) {
        this.teachers = teachers;
        this.moduleName = moduleName;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return teachers != null ? teachers.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // A new StarTeacherItem is created each time an item is requested.
        return new WaterfallItem(StarTeacherViewHolder.class, new StarTeacherItem(teachers.get(position), moduleName));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        int spanCount = this.spanCount;
        // In a horizontal GridLayoutManager the span count is the number of rows, so items fill
        // each column from top to bottom before moving right.
        return new GridLayoutManager(AppActivityTracker.getApplication(), spanCount, GridLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        int margin = DisplayUtils.dp2px(5);
        return RecycleViewWaterfallVH.build()
                .setTop(margin);
    }
}
