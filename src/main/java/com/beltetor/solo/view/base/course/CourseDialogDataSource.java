/*
 * Supplies the course dialog's waterfall list with its items, layout and spacing through the
 * RecycleViewWaterfallVH.WaterfallData contract. Each goods entry is wrapped in a CourseDialogItem
 * and paired with CourseDialogViewHolder as the class that renders it. The list is laid out as a
 * single vertical column with vertical scrolling turned off.
 */
package com.beltetor.solo.view.base.course;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CourseDialogViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class CourseDialogDataSource implements RecycleViewWaterfallVH.WaterfallData {

    private List<GoodsInfoDetailResponse> goods;

    public CourseDialogDataSource(List<GoodsInfoDetailResponse> goods) {
        this.goods = goods;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so getItem is never asked for a position.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // A new wrapper is created on every call, and the item is bound to its view holder class
        // by that class object.
        return new WaterfallItem(CourseDialogViewHolder.class, new CourseDialogItem(goods.get(position)));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A one-column vertical grid whose canScrollVertically returns false, so the list never
        // scrolls vertically itself.
        RecyclerView.LayoutManager manager = new GridLayoutManager(AppActivityTracker.getApplication(), 1, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        return manager;
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // The margins are given in dp and converted to pixels here: 30 dp on the left and 48 dp at
        // the top. The divider, by contrast, is passed as a dimension resource id.
        int left = DisplayUtils.dp2px(30.0F);
        int top = DisplayUtils.dp2px(48.0F);
        return RecycleViewWaterfallVH.build()
                .setLeft(left)
                .setTop(top)
                .setDividerSize(R.dimen.dp_21);
    }
}
