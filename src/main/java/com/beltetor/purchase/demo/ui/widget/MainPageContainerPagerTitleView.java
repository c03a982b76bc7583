/*
 * A pager tab title that adds size scaling to its parent's colour transition. setTextSize and
 * setSelectedTextSize store pixel sizes converted from sp, and onEnter and onLeave scale the view
 * between them as the pager scrolls; scaling happens only once a positive selected size has been
 * set.
 */
package com.beltetor.purchase.demo.ui.widget;

import android.content.Context;

import com.beltetor.library.util.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainPageContainerPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Normal size in pixels, recorded by setTextSize.
     */
    private float textSize;
    private float selectedTextSize;


    public MainPageContainerPagerTitleView(Context context) {
        super(context);

    }

    public void setSelectedTextSize(float textSize) {
        selectedTextSize = DisplayUtils.sp2px(textSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (selectedTextSize > 0) {
            // Scale shrinks from the full selected ratio to 1 as the tab leaves; with sizes 14 and
            // 18 it runs from about 1.29 at leavePercent 0 down to 1.0 at 1.
            setScaleX(1 + (selectedTextSize - textSize) / textSize * (1 - leavePercent));
            setScaleY(1 + (selectedTextSize - textSize) / textSize * (1 - leavePercent));
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Stored in pixels so the ratio uses the same unit as selectedTextSize.
        textSize = DisplayUtils.sp2px(size);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (selectedTextSize > 0) {
            // Mirrors onLeave: enterPercent 0 gives scale 1.0 and 1 gives the full selected ratio.
            setScaleX(1 + (selectedTextSize - textSize) / textSize * enterPercent);
            setScaleY(1 + (selectedTextSize - textSize) / textSize * enterPercent);
        }
    }
}
