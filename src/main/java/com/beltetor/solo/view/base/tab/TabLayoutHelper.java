/*
 * Wires a SlidingTabLayout and a ViewPager found in a given view into one tabbed screen. Callers
 * set colours and message icons first, then call setupTabs, which reads the titles, configures the
 * tab strip and attaches a pager adapter with one page per title. Pages come from the abstract
 * getFragment and are cached per position in fragments. The dot methods act on tabLayout, so they
 * need setupTabs to have run.
 */
package com.beltetor.solo.view.base.tab;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TabLayoutHelper implements TabController {

    private List<String> tabTitles = new ArrayList<>();

    /**
     * Handed to the tab layout in setupTabs, so setMsgIcons must be called before that.
     */
    private List<Integer> msgIcons = new ArrayList<>();

    protected ViewPager viewPager;

    protected SlidingTabLayout tabLayout;

    /**
     * Cache of pages by position, so each position asks getFragment once while its entry stays
     * non-null.
     */
    protected SparseArray<Fragment> fragments = new SparseArray<>();

    protected
    @ColorInt
    int selectedIndicatorColor = Color.parseColor("#dc4949");

    /**
     * -1 means unset, and setupTabs then keeps the tab layout's own colour. Opaque white
     * (0xFFFFFFFF) is also -1 as an int, so it is applied only when passed to setSelectedTextColor.
     */
    protected
    @ColorInt
    int selectedTextColor = -1;

    private boolean selectedTextColorSet;

    public TabLayoutHelper() {
    }

    public void setupTabs(FragmentManager fragmentManager, View view) {
        // Titles are fetched once here; the adapter's count and page titles both read this list.
        tabTitles = getTitles();
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.stl_tabs);
        if (selectedTextColorSet || selectedTextColor != -1) {
            tabLayout.setSelectTextColor(selectedTextColor);
        }
        tabLayout.setCustomTabTextColor(R.color.black_two);
        tabLayout.setCustomTabView(R.layout.tab_user_center, R.id.text1);
        tabLayout.setmInconList(msgIcons);
        tabLayout.setMsgResId(R.id.tv_msg);
        tabLayout.setShowIndicator(true);
        tabLayout.setSelectedIndicatorColors(selectedIndicatorColor);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(DisplayUtils.getColorValue(R.color.color_10));
        tabLayout.setHideHint(false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void setMsgDot(int position, int number) {
        // A count of zero or less hides the dot instead, e.g. setMsgDot(1, 0) calls hideMsgDot(1);
        // a negative position also goes to hideMsgDot.
        if (position >= 0 && number > 0) {
            tabLayout.showMsgAtPosition(position);
            View view = tabLayout.getMsgAtPosition(position);
            // The number is written only when the dot view is a TextView; otherwise the dot shows
            // without text.
            if (view != null && view instanceof TextView) {
                ((TextView) view).setText(String.valueOf(number));
            }
        } else {
            hideMsgDot(position);
        }
    }

    @Override
    public void setMsgDot(int position) {
        if (position >= 0) {
            tabLayout.showMsgAtPosition(position);
            View view = tabLayout.getMsgAtPosition(position);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The plain dot is resized to 20 by 20 pixels, while the numbered form leaves its
            // layout params untouched.
            params.width = 20;
            params.height = 20;
            view.setLayoutParams(params);
        } else {
            hideMsgDot(position);
        }
    }

    @Override
    public void hideMsgDot(int position) {
        tabLayout.hideMsgAtPosition(position);
    }

    public void setMsgIcons(List<Integer> msgIcons) {
        this.msgIcons = msgIcons;
    }

    @Override
    public void setSelectedIndicatorColor(int color) {
        // Only stored; the tab strip receives it the next time setupTabs runs.
        this.selectedIndicatorColor = color;
    }

    @Override
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
        this.selectedTextColorSet = true;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds the page on the first request for a position, or when its cached entry is
            // null, then returns the cached instance.
            if (fragments.size() <= position || fragments.get(position) == null) {
                Fragment fragment = getFragment(position);
                fragments.put(position, fragment);
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // One page per title, so an empty title list gives an empty pager.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }


}
