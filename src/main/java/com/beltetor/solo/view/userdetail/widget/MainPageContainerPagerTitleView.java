package com.beltetor.solo.view.userdetail.widget;

import android.content.Context;

import com.beltetor.library.util.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标题随切换进度在普通字号与选中字号之间缩放
 */

public class MainPageContainerPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Both sizes are in pixels, both converted from sp. Scaling
     * stays off while selectedTextSize is 0, i.e. until a positive size is set.
     */
    private float selectedTextSize;
    private float normalTextSize;

    public MainPageContainerPagerTitleView(Context context) {
        super(context);
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = DisplayUtils.sp2px(selectedTextSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        if (selectedTextSize > 0) {
            // With r = (selected - normal) / normal, scale runs from 1 + r back to 1 as
            // leavePercent goes from 0 to 1. normalTextSize must be set first, or r is infinite.
            setScaleX(1 + (selectedTextSize - normalTextSize) / normalTextSize * (1 - leavePercent));
            setScaleY(1 + (selectedTextSize - normalTextSize) / normalTextSize * (1 - leavePercent));
        }
    }

    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        this.normalTextSize = DisplayUtils.sp2px(textSize);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        if (selectedTextSize > 0) {
            // Entering grows from 1 to 1 + r. For normal 40px and selected 50px, r = 0.25 and the
            // title ends at 1.25.
            setScaleX(1 + (selectedTextSize - normalTextSize) / normalTextSize * enterPercent);
            setScaleY(1 + (selectedTextSize - normalTextSize) / normalTextSize * enterPercent);
        }
    }
}
