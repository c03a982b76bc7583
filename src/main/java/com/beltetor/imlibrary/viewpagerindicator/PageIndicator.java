/*
 * Contract for a ViewPager page indicator that binds to a pager, tracks its position, relays
 * page-change events and is told when data changes.
 */
package com.beltetor.imlibrary.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataChanged();
}
