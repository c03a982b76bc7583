/*
 * Feeds the waterfall holder a single horizontal row of the user's courses, each bound to
 * MyCourseVH. When showMore is set, one trailing "more" cell bound to MyCourseMoreVH follows them.
 * The showMore flag changes both the item count and the position mapping, so those two methods
 * must stay in step.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.learn_music.viewholder.MyCourseMoreVH;
import com.beltetor.solo.learn_music.viewholder.MyCourseVH;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class MyCourseWaterfallProvider implements RecycleViewWaterfallVH.WaterfallData {

    private List<GoodsInfoDetailResponse> goodsList;
    private boolean showMore;

    public MyCourseWaterfallProvider(List<GoodsInfoDetailResponse> goodsList, boolean showMore) {
        this.goodsList = goodsList;
        this.showMore = showMore;
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells, even when showMore is set.
        if (goodsList == null) {
            return 0;
        }
        if (showMore) {
            // The extra slot is the "more" cell, so 3 courses give a count of 4.
            return goodsList.size() + 1;
        }
        return goodsList.size();
    }

    @Override
    public WaterfallItem getItem(int position) {
        // the slot after the last course holds the "more" entry
        if(showMore && position == goodsList.size()){
            // With 3 courses, position 3 lands here; the more cell carries no data.
            return new WaterfallItem(MyCourseMoreVH.class,null);
        }
        return new WaterfallItem(MyCourseVH.class, goodsList.get(position));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A span count of 1 with horizontal orientation lays every cell out in one row.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 1, GridLayoutManager.HORIZONTAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // Only a 15dp left inset and the dp_9 divider are set here.
        int left = DisplayUtils.dp2px(15);
        return RecycleViewWaterfallVH.build().setDividerSize(R.dimen.dp_9).setLeft(left);
    }
}
