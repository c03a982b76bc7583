/*
 * Hosts the search results as five tabs over a pager: composite, live courses, staff, users and
 * posts, each built with the same keyword taken from the fragment arguments. The live-course tab
 * is a CourseItemPlazaFragment in search mode that loads its data when its page is selected. The
 * other four tabs are GeneralSearchResultMiddleFragments, told apart by a tab tag and given the
 * originating page. A TextEvent2 from the event bus switches to the tab whose title matches its
 * text; the fragment stays registered from onCreateView until onDestroyView.
 */
package com.beltetor.solo.view.search.general;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.TextEvent2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTAbWithFragment;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchResultFragment extends TuoFragment {
    private final List<String> tabList = new ArrayList<>();
    private int mFromPage;
    private String keyword;
    private SlidingTAbWithFragment fragmentContainer;
    /**
     * Must be set before onCreateView, because it is passed to the course tab only when that tab
     * is built.
     */
    private CourseOptionsSource drawerListener;
    private CourseItemPlazaFragment courseItemPlazaFragment;
    public GeneralSearchResultFragment() {
    }

    public void setDrawerListener(CourseOptionsSource drawerListener) {
        this.drawerListener = drawerListener;
    }

    /**
     * The originating page is kept only in a field. A fragment rebuilt by the system goes through
     * the public constructor instead, so onCreate restores the value from saved state.
     */
    private GeneralSearchResultFragment(int fromPage) {
        this.mFromPage = fromPage;
    }

    public static GeneralSearchResultFragment create(int fromPage) {
        return new GeneralSearchResultFragment(fromPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mFromPage = savedInstanceState.getInt("from_page", mFromPage);
        }
        // The order of this list is the tab order, and onPageSelected relies on the live-course
        // tab being second.
        tabList.add(getResources().getString(R.string.general_search_tab_composite));//综合
        tabList.add(getResources().getString(R.string.general_search_tab_living_course));//直播课程
        tabList.add(getResources().getString(R.string.general_search_tab_staff));//员工
        tabList.add(getResources().getString(R.string.general_search_tab_user));//用户
        tabList.add(getResources().getString(R.string.general_search_tab_post));//帖子
        // Arguments must be set before onCreate, because they are read here without a null check.
        keyword = getArguments().getString("keyword");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusUtils.register(this);
        fragmentContainer = (SlidingTAbWithFragment) inflater.inflate(R.layout.general_search_result_fragment, container, false);
        fragmentContainer.setTabLayoutId(R.layout.tab_search);
        fragmentContainer.setTabMode(SlidingTabLayout.MODE_FIXED);
        fragmentContainer.setTabBackgroundColor(getResources().getColor(R.color.color_10));
        fragmentContainer.addOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Position 1 is the live-course tab, so its data loads each time that page is
                // selected.
                if(position == 1){
                    courseItemPlazaFragment.initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        for (String tab : tabList) {
            // Tabs are matched by their title strings to choose a fragment type, and fragments are
            // added in tab order, so each list position matches its tab.
            if (tab.equals(getString(R.string.general_search_tab_composite))) {
                addDefaultMiddleFragment(tab, fragmentList);//综合
                continue;
            }
            if (tab.equals(getString(R.string.general_search_tab_living_course))) {
                courseItemPlazaFragment=new CourseItemPlazaFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSearchMode", true);
                courseItemPlazaFragment.setArguments(bundle);
                courseItemPlazaFragment.setKeyWord(keyword);
                courseItemPlazaFragment.registerDrawerListener(drawerListener);
                fragmentList.add(courseItemPlazaFragment);
                continue;
            }
            if (tab.equals(getString(R.string.general_search_tab_staff))) {
                addDefaultMiddleFragment(tab, fragmentList);
                continue;
            }
            if (tab.equals(getString(R.string.general_search_tab_user))) {
                addDefaultMiddleFragment(tab, fragmentList);//用户
                continue;
            }
            if (tab.equals(getString(R.string.general_search_tab_post))) {
                addDefaultMiddleFragment(tab, fragmentList);//帖子
                continue;
            }
            fragmentList.add(new Fragment());
        }
        fragmentContainer.setDataList(tabList, fragmentList);
        return fragmentContainer;
    }

    public void onEvent(TextEvent2 event) {
        // The event text is compared with the localized tab titles, so it must use exactly the
        // same string.
        int index = tabList.indexOf(event.getText());
        fragmentContainer.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("from_page", mFromPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    /**
     * Each middle fragment gets the originating page through create, and its tab title and the
     * keyword through its arguments.
     */
    private void addDefaultMiddleFragment(String fragmentTag, List<Fragment> fragmentList) {
        GeneralSearchResultMiddleFragment resultMiddleFragment = GeneralSearchResultMiddleFragment.create(mFromPage);
        Bundle bundle = new Bundle();
        bundle.putString("fragment_tag", fragmentTag);
        bundle.putString("keyword", keyword);
        resultMiddleFragment.setArguments(bundle);
        fragmentList.add(resultMiddleFragment);
    }


}
