package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List view that lets the user pull a little past its ends (up to 100px), which springs back.
 */
public class TuoListViewWithOverScroll extends ListView {

    private static final int MAX_OVER_SCROLL_DISTANCE = 100;

    private int maxOverScrollDistance;

    public TuoListViewWithOverScroll(Context context) {
        super(context);
        init(context);
    }

    public TuoListViewWithOverScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        maxOverScrollDistance = (int) (density * MAX_OVER_SCROLL_DISTANCE / 2);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollDistance, isTouchEvent);
    }
}
