package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;

/**
 * The collection count, shown as an icon with the count on its right.
 */
public class HorizontalCollectionCounter extends ToggleCounter {

    public HorizontalCollectionCounter(Context context) {
        super(context);
    }

    public HorizontalCollectionCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCounterOrientation() {
        return HORIZONTAL;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.counter_collection_conf;
    }
}
