/*
 * Binds one settings row from an ExpandSettingItemView.Config. It copies margins, texts, text
 * colours, text sizes and the click listener onto a row created at full width and 50dp tall.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;

@TuoViewHolderWithView(view = ExpandSettingItemView.class)
public class EntryViewHolder extends BaseWaterfallViewHolder {

    private ExpandSettingItemView expandSettingItemView;

    public EntryViewHolder(View itemView) {
        super(itemView, false);
        expandSettingItemView = (ExpandSettingItemView) itemView;
        // A width of -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        expandSettingItemView.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtils.getDimensionPx
                (R.dimen.dp_50)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be a non-null Config, because its fields are read directly.
        ExpandSettingItemView.Config config = (ExpandSettingItemView.Config) data;

        expandSettingItemView.setRightMargin(config.rightMargin);
        expandSettingItemView.setLeftMargin(config.leftMargin);
        expandSettingItemView.setLeftContent(config.leftContent);
        expandSettingItemView.setRightContent(config.rightContent);
        // The arrow and icon are set only when their flags are true, and the line is hidden only
        // when isShowLine is false. None of these branches resets the opposite state.
        if (config.isShowArrow){
            expandSettingItemView.setArrowRes(config.arrowRes);
        }
        if (config.isShowIcon){
            expandSettingItemView.setLeftIconRes(config.leftIconRes);
        }
        if (!config.isShowLine){
            expandSettingItemView.hideLine();
        }

        expandSettingItemView.setRightTextColor(config.rightTextColor);
        expandSettingItemView.setRightTextSize(config.rightTextSize);
        expandSettingItemView.setLeftTextColor(config.leftTextColor);
        expandSettingItemView.setLeftTextSize(config.leftTextSize);

        expandSettingItemView.setOnClickListener(config.onClickListener);
    }
}
