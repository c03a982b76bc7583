/*
 * Wraps an OrderAndChangeLayoutBar as a waterfall row that shows the current sort order and layout
 * style.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = OrderAndChangeLayoutBar.class)
public class GeneralSearchGoodResultFilterVH extends BaseWaterfallViewHolder {
    public GeneralSearchGoodResultFilterVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be an OrderAndChangeLayoutBar.Config, and the item view must be the bar
        // itself, as the annotation declares. The bar takes its listener, order text and grid flag
        // from the config.
        OrderAndChangeLayoutBar.Config config = (OrderAndChangeLayoutBar.Config) data;
        OrderAndChangeLayoutBar changeLayoutBar = (OrderAndChangeLayoutBar) itemView;
        changeLayoutBar.setLayoutListener(config.changeLayoutListener);
        changeLayoutBar.setForumNameText(config.orderType);
        changeLayoutBar.changeGridStyleBtn(config.isGridStyle);
        // New layout params make the bar fill the row's width and wrap its height each time it is
        // bound.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

}
