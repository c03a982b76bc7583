package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;

/**
 * The praise count, shown as an icon with the count below it.
 */
public class VerticalPraiseCounter extends ToggleCounter {

    public VerticalPraiseCounter(Context context) {
        super(context);
    }

    public VerticalPraiseCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCounterOrientation() {
        return VERTICAL;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.counter_praise_vertical_conf;
    }
}
