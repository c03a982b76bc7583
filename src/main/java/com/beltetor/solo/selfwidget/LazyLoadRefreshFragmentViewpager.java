/*
 * A ViewPager subclass that adds nothing beyond the two standard constructors, so it behaves
 * exactly like ViewPager.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LazyLoadRefreshFragmentViewpager extends ViewPager {

    public LazyLoadRefreshFragmentViewpager(Context context) {
        super(context);
    }

    public LazyLoadRefreshFragmentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
