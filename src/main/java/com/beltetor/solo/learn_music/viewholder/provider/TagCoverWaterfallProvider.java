/*
 * Lays out tags as a three-column grid of square course covers. Each position is wrapped in a
 * TagCoverItem that keeps its position and the module name for analytics.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.learn_music.viewholder.CourseCoverSquareViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.bean.TagResponse;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class TagCoverWaterfallProvider implements RecycleViewWaterfallVH.WaterfallData {
    private List<TagResponse> tags;
    private String moduleName;

    public TagCoverWaterfallProvider(List<TagResponse> tags, String moduleName) {
        this.tags = tags;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // Passing the position here makes the reported ad index match the order of cells in the
        // grid.
        return new WaterfallItem(CourseCoverSquareViewHolder.class, new TagCoverItem(tags.get(position), position, moduleName));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns are laid out top to bottom, with vertical scrolling switched off for the
        // grid itself.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // The 15dp inset is applied on both sides, with 6dp on top and the dp_9 divider between
        // cells.
        int left = DisplayUtils.dp2px(15);
        int top = DisplayUtils.dp2px(6);
        return RecycleViewWaterfallVH.build().setLeft(left).setTop(top).setRight(left).setDividerSize(R.dimen.dp_9);
    }
}
