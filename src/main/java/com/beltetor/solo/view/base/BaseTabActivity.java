/*
 * Hosts a swipeable tab screen. onCreate inflates the tab layout, styles a SlidingTabLayout and
 * binds it to a ViewPager. The pager's adapter takes its page count and titles from mTabTitles,
 * asks the subclass for each page fragment the first time it is needed and caches it in mFragList.
 * Subclasses supply titles and icons through the setters and can change the indicator and text
 * colors through protected fields, which onCreate reads after super.onCreate. The setMsgDot
 * methods show a number or a plain dot on a tab's message view, and hideMsgDot removes it.
 */
package com.beltetor.solo.view.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab列表Activity
 */

public abstract class BaseTabActivity extends CommonActionBar {
    private List<String> mTabTitles = new ArrayList<String>();
    private List<Integer> mTabIcons = new ArrayList<Integer>();
    protected SparseArray<Fragment> mFragList = new SparseArray<Fragment>();
    protected ViewPager viewPager;
    protected SlidingTabLayout tabLayout;
    /**
     * Read once in onCreate, so changing it afterwards does not restyle the tabs.
     */
    protected int selectedIndicatorColors = Color.parseColor("#dc4949");
    /**
     * -1 means the tab layout keeps its own selected text color.
     */
    protected int selectTextColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        supportReturn();
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tabs);

        if (selectTextColor != -1) {
            tabLayout.setSelectTextColor(selectTextColor);
        }

        tabLayout.setCustomTabTextColor(R.color.black_two);
        tabLayout.setCustomTabView(R.layout.tab_user_center, R.id.text1);
        tabLayout.setmInconList(mTabIcons);
        tabLayout.setMsgResId(R.id.tv_msg);
        tabLayout.setShowIndicator(true);
        tabLayout.setSelectedIndicatorColors(selectedIndicatorColors);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color.color_10));
        tabLayout.setHideHint(false);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
    }

    public void setMsgDot(int position, int count) {
        // A negative position or a count of zero or less hides the dot instead. For example,
        // setMsgDot(1, 0) hides tab 1's dot, while setMsgDot(1, 5) shows "5".
        if (position < 0 || count <= 0) {
            hideMsgDot(position);
            return;
        }
        tabLayout.showMsgAtPosition(position);
        View view = tabLayout.getMsgAtPosition(position);
        // The count is written only when the message view is a TextView.
        if (view != null && (view instanceof TextView)) {
            ((TextView) view).setText(String.valueOf(count));
        }
    }

    //添加小红点
    public void setMsgDot(int position) {
        if (position < 0) {
            hideMsgDot(position);
            return;
        }
        tabLayout.showMsgAtPosition(position);
        View view = tabLayout.getMsgAtPosition(position);
        ViewGroup.LayoutParams pl = view.getLayoutParams();
        // Dot mode shrinks the message view to 20 by 20, and LayoutParams sizes are in pixels.
        pl.width = 20;
        pl.height = 20;
        view.setLayoutParams(pl);
    }

    public void hideMsgDot(int position) {
        tabLayout.hideMsgAtPosition(position);
    }


    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created lazily and kept by position. For example, the first getItem(2)
            // calls createTabFragment(2) and stores the result at key 2, and later calls reuse it.
            if(mFragList.size() <= position || mFragList.get(position) == null) {
                Fragment fragment = BaseTabActivity.this.createTabFragment(position);
                mFragList.put(position, fragment);
            }
            return mFragList.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows mTabTitles, so the titles decide how many pages exist.
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            return mTabTitles.get(pos);
        }
    }

    /**
     * 创建Fragment
     */
    public abstract Fragment createTabFragment(int position);

    /**
     * Replaces the list that getCount and getPageTitle read.
     */
    public void setmTabTitles(List<String> mTabTitles) {
        this.mTabTitles = mTabTitles;
    }

    public void setmTabIcons(List<Integer> mTabIcons) {
        this.mTabIcons = mTabIcons;
    }
}
