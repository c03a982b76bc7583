/*
 * Supplies the waterfall view holder with a two-column grid of goods covers. Each position is
 * wrapped on demand in a new GoodsCoverItem bound to HomeSiftCourseViewHolder, and every wrapper
 * carries the module name used in analytics.
 */
package com.beltetor.solo.learn_music.viewholder.provider;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.learn_music.viewholder.HomeSiftCourseViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.List;

public class GoodsWaterfallProvider implements RecycleViewWaterfallVH.WaterfallData {

    private List<GoodsInfoDetailResponse> goodsList;
    private String moduleName;

    public GoodsWaterfallProvider(List<GoodsInfoDetailResponse> goodsList, String moduleName) {
        this.goodsList = goodsList;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty grid; getItem is only valid for positions below this count.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        return new WaterfallItem(HomeSiftCourseViewHolder.class, new GoodsCoverItem(goodsList.get(position), moduleName));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns are laid out top to bottom, and vertical scrolling is turned off so the grid
        // never scrolls on its own.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        // Horizontal insets are asymmetric, 17dp on the left and 15dp on the right, and the gap
        // between cells comes from the dp_7 dimension resource.
        int left = DisplayUtils.dp2px(17);
        int right = DisplayUtils.dp2px(15);
        DisplayUtils.sp2px(20);

        return RecycleViewWaterfallVH.build().setLeft(left).setRight(right).setDividerSize(R.dimen.dp_7);
    }
}
