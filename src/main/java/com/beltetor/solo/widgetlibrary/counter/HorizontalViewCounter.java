package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;

/**
 * The view count, shown as an icon with the count on its right.
 */
public class HorizontalViewCounter extends BaseCounter {

    public HorizontalViewCounter(Context context) {
        super(context);
    }

    public HorizontalViewCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCounterOrientation() {
        return HORIZONTAL;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.counter_view;
    }
}
