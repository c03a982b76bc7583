package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;

/**
 * The praise count, shown as an icon with the count on its right.
 */
public class HorizontalPraiseCounter extends ToggleCounter {

    public HorizontalPraiseCounter(Context context) {
        super(context);
    }

    public HorizontalPraiseCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCounterOrientation() {
        return HORIZONTAL;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.counter_praise_conf;
    }
}
