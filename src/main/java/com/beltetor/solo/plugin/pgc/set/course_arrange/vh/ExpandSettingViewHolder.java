/*
 * Binds an ExpandSettingItemView.Config to a settings row in a waterfall list. The item view
 * itself is the row: the constructor casts it and gives it full width and a 50dp height. bindData
 * then copies every Config field onto that view, including colors, sizes, margins and the click
 * listener. The data passed to bindData must be a Config.
 */
package com.beltetor.solo.plugin.pgc.set.course_arrange.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 可展开的含有右边内容的item。
 *
 */
@TuoViewHolderWithView(view = ExpandSettingItemView.class)
public class ExpandSettingViewHolder extends BaseWaterfallViewHolder {

    private ExpandSettingItemView expandSettingItemView;

    public ExpandSettingViewHolder(View itemView) {
        super(itemView, false);
        expandSettingItemView = (ExpandSettingItemView) itemView;
        // The layout params are replaced in code, so any height set in the view's own layout is
        // overridden by 50dp.
        expandSettingItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(50.0F)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Any data other than a Config fails this cast; null data fails at the first field read.
        ExpandSettingItemView.Config config = (ExpandSettingItemView.Config) data;

        expandSettingItemView.setRightMargin(config.rightMargin);
        expandSettingItemView.setLeftMargin(config.leftMargin);
        expandSettingItemView.setLeftContent(config.leftContent);
        expandSettingItemView.setRightContent(config.rightContent);
        // Each flag sets its view either way, so a recycled row keeps no arrow, icon or line from
        // the item it showed before.
        expandSettingItemView.setShowArrow(config.isShowArrow);
        if (config.isShowArrow) {
            // The arrow resource is applied only when the arrow is shown, so a hidden arrow keeps
            // whatever resource it had.
            expandSettingItemView.setArrowRes(config.arrowRes);
        }
        expandSettingItemView.setShowIcon(config.isShowIcon);
        if (config.isShowIcon) {
            expandSettingItemView.setLeftIconRes(config.leftIconRes);
        }
        // Hiding uses the view's own hideLine, but showing reaches the split line by id so a row
        // hidden earlier becomes visible again.
        if (!config.isShowLine) {
            expandSettingItemView.hideLine();
        } else {
            expandSettingItemView.findViewById(R.id.view_splitline).setVisibility(View.VISIBLE);
        }
        expandSettingItemView.setRightTextColor(config.rightTextColor);
        expandSettingItemView.setRightTextSize(config.rightTextSize);
        expandSettingItemView.setLeftTextColor(config.leftTextColor);
        expandSettingItemView.setLeftTextSize(config.leftTextSize);
        expandSettingItemView.setOnClickListener(config.onClickListener);
    }
}
