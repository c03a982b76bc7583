/*
 * Lays out category tags in a horizontal grid with spanCount rows and a 15dp bottom margin,
 * creating a CategoryTagItem for each position. getItem gives a spacing value of 15 to items near
 * the start and the end of the grid and 0 to the rest.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.CategoryTagViewHolder;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class TagWaterfallAdapter implements RecycleViewWaterfallVH.WaterfallData {


    private List<TagResponse> tags;

    private int spanCount;

    private String moduleName;

    public TagWaterfallAdapter(List<TagResponse> tags, int spanCount, String moduleName) {
        // A null or empty list returns before any field is set, and getItemCount then reports 0.
        if (tags == null || tags.size() == 0) {
            return;
        }
        this.spanCount = spanCount;
        this.tags = tags;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        int paddingLeft = 0;
        int paddingRight = 0;
        // Positions below spanCount get paddingRight 15. A later position gets paddingLeft 15 only
        // when position + spanCount reaches the list size. Example: spanCount 2 and 6 tags give
        // positions 0 and 1 paddingRight, 4 and 5 paddingLeft, and 2 and 3 neither.
        if (position < spanCount) {
            paddingRight = 15;
        } else if (!(position < spanCount || spanCount + position < tags.size())) {
            paddingLeft = 15;
        }
        return new WaterfallItem(CategoryTagViewHolder.class, new CategoryTagItem(tags.get(position),
                moduleName, paddingRight, paddingLeft));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        int spanCount = this.spanCount;
        return new GridLayoutManager(AppActivityTracker.getApplication(), spanCount, GridLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        int marginBotton = DisplayUtils.dp2px(15);
        return RecycleViewWaterfallVH.build()
                .setBottom(marginBotton);
    }
}
