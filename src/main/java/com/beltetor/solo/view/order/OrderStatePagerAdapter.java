/*
 * Supplies the four order-status tabs of a pager, creating one OrderStateFragment per position on
 * first request and caching it in a SparseArray so later calls return the same instance. Page
 * titles come from a fixed array, and its length is the page count.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

public class OrderStatePagerAdapter extends FragmentStatePagerAdapter {
    public static final int PAGE_WAIT_PAY = 1;

    public static final int PAGE_WAIT_SHIP = 2;

    public static final int PAGE_WAIT_RECEIVE = 3;

    private static final String[] TITLES = new String[] { "全部", "待付款", "待发货", "待收货" };

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public OrderStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 matches no case below, so its bundle carries no "orderStatus". Positions 1 to
        // 3 send a status one lower than the position; for example, PAGE_WAIT_SHIP (2) stores
        // orderStatus 1.
        if (fragments.get(position) == null) {
            Fragment fragment = new OrderStateFragment();
            Bundle bundle = new Bundle();
            switch (position) {
                case PAGE_WAIT_PAY:
                    bundle.putInt("orderStatus", 0);
                    break;
                case PAGE_WAIT_SHIP:
                    bundle.putInt("orderStatus", 1);
                    break;
                case PAGE_WAIT_RECEIVE:
                    bundle.putInt("orderStatus", 2);
                    break;
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie in 0 to 3, or the array lookup throws.
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
