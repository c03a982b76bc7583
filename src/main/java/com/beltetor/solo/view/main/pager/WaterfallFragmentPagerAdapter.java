/*
 * Splits a list into pages of four and serves each page as a fragment of the given class, passing
 * that page's slice as a serializable bundle argument. getItem creates fragments lazily and caches
 * them by position. updateItems recomputes the page count and drops the cache. Because
 * getItemPosition always returns POSITION_NONE, the pager then rebuilds every page from the new
 * list.
 */
package com.beltetor.solo.view.main.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaterfallFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private List items;

    private Class<? extends WaterfallListFragment> fragmentClass;

    //每个页面显示4个waterfallItem
    private final int pageSize = 4;

    private int pageCount = 0;

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public WaterfallFragmentPagerAdapter(Context context, FragmentManager fm, List items, Class<? extends WaterfallListFragment> fragmentClass) {
        super(fm);
        this.context = context;
        this.items = items;
        this.fragmentClass = fragmentClass;
        // Ceiling division: 10 items give 10 / 4 = 2 with remainder 2, so 3 pages. 8 items give
        // exactly 2, and an empty list gives 0.
        this.pageCount = items.size() % pageSize > 0 ? items.size() / pageSize + 1 : items.size() / pageSize;
    }

    public void updateItems(List items) {
        this.items = items;
        this.pageCount = items.size() % pageSize > 0 ? items.size() / pageSize + 1 : items.size() / pageSize;
        fragments.clear();
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        if (fragments.get(position) == null) {
            int startPosition = position * pageSize;
            List waterfallItems = new ArrayList<>();
            // Page 2 takes indices 8 to 11 and stops at the list end, so the last page may hold
            // fewer than four items.
            for (int i = startPosition; i < startPosition + pageSize; i++) {
                if (i < items.size()) {
                    waterfallItems.add(items.get(i));
                } else {
                    break;
                }
            }

            Bundle bundle = new Bundle();
            // The cast relies on ArrayList being serializable. Its elements must also be
            // serializable for the bundle to be written.
            bundle.putSerializable("key_bundle", (Serializable) waterfallItems);
            WaterfallListFragment fragment = (WaterfallListFragment) Fragment.instantiate(context, fragmentClass.getName(), bundle);
            fragments.put(position, fragment);
        }
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
