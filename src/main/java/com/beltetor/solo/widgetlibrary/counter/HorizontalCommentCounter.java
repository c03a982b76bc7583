package com.beltetor.solo.widgetlibrary.counter;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetor.solo.widgetlibrary.R;

/**
 * The comment count, shown as an icon with the count on its right.
 */
public class HorizontalCommentCounter extends BaseCounter {

    public HorizontalCommentCounter(Context context) {
        super(context);
    }

    public HorizontalCommentCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCounterOrientation() {
        return HORIZONTAL;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.counter_comment;
    }
}
