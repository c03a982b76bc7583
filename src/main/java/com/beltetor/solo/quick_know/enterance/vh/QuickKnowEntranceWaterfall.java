/*
 * Describes the entrance grid for a waterfall cell. It shows at most three resources, each wrapped
 * as a QuickKnowEntranceItem and bound by QuickKnowEntranceVH, laid out in one non-scrolling row
 * of three with fixed side padding and a divider.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class QuickKnowEntranceWaterfall implements RecycleViewWaterfallVH.WaterfallData {

    private List<QuickKnowResourceResponse> resources;
    private boolean titleHidden;

    public QuickKnowEntranceWaterfall(List<QuickKnowResourceResponse> resources, boolean titleHidden) {
        this.resources = resources;
        this.titleHidden = titleHidden;
    }

    @Override
    public int getItemCount() {
        // Caps the count at three to fill one grid row: five resources give 3 and two give 2. The
        // list must be non-null.
        return Math.min(resources.size(),3);
    }

    @Override
    public WaterfallItem getItem(int position) {
        // Builds a new item on each call; a null element in the list makes the item constructor
        // throw.
        return new WaterfallItem(QuickKnowEntranceVH.class, new QuickKnowEntranceItem(resources.get(position), titleHidden));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three spans. Vertical scrolling is turned off, so the grid never scrolls by itself.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {

        // Left padding is 15 dp and right padding is 6 dp, both converted to pixels. The divider
        // is passed as a dimension resource id, not as a pixel value.
        int left = DisplayUtils.dp2px(15.0F);

        int right = DisplayUtils.dp2px(6.0F);

        return RecycleViewWaterfallVH.build()
                .setLeft(left)
                .setRight(right)
                .setDividerSize(R.dimen.dp_9);
    }
}
