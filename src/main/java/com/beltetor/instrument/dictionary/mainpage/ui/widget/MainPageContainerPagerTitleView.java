/*
 * A pager tab title that, on top of its parent's colour transition, scales itself up as its page
 * is entered and back down as it is left. Both sizes are kept in pixels: setTextSize records the
 * base and setSelectedTextSize the target. The enter and leave callbacks derive the scale from
 * their ratio. Scaling stays off until a positive selected size is set.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.widget;

import android.content.Context;

import com.beltetor.library.util.DisplayUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainPageContainerPagerTitleView extends ColorTransitionPagerTitleView {


    private float textSize;
    private float selectedTextSize;

    public MainPageContainerPagerTitleView(Context context) {
        super(context);
    }

    public void setSelectedTextSize(float selectedTextSize) {
        // Converted from sp so it shares the pixel unit of textSize.
        this.selectedTextSize = DisplayUtils.sp2px(selectedTextSize);

    }

    /**
     * Scale is relative to the unscaled view. With textSize 16 and selectedTextSize 20 in px, the
     * ratio is (20-16)/16 = 0.25, so leaving eases the scale from 1.25 back to 1.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent,
                        boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (selectedTextSize > 0) {
            setScaleX(1.0f + ((selectedTextSize - textSize) / textSize * (1 - leavePercent)));
            setScaleY(1.0f + ((selectedTextSize - textSize) / textSize * (1 - leavePercent)));
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // textSize is the divisor in the scale ratio, so it must be set before any enter or leave
        // callback runs with scaling on.
        textSize = DisplayUtils.sp2px(size);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent,
                        boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (selectedTextSize > 0) {
            // With base 16 px and selected 20 px, enterPercent 0.5 gives 1 + 0.25 × 0.5 = 1.125.
            setScaleX(1.0f + ((selectedTextSize - textSize) / textSize * enterPercent));
            setScaleY(1.0f + ((selectedTextSize - textSize) / textSize * enterPercent));
        }
    }
}
