/*
 * Shows two ranking tabs, each a DiscoveryRankingListFrg nested in this fragment. The first tab
 * uses ranking type 3 and every other position uses type 4. When the host is ActiveTalentActivity,
 * the pager opens on that activity's learnRankIndex tab.
 */
package com.beltetor.solo.view.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.TuoFragment;

public class TrainingFrg extends TuoFragment {
    /**
     * The tab count and tab titles both come from this array. getItem maps only position 0 to type
     * 3.
     */
    private String[] tabName = {"上周排名", "本周排名"};

    private SlidingTabLayout slidingTab;
    private ViewPager        viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment framework adds the returned view to the
        // container.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_training, container, false);
        slidingTab = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Must run after both views are found, since initView uses them.
        initView();
        return rootView;
    }

    private void initView() {
        // The child fragment manager is used because the pages are nested inside this fragment. A
        // FragmentPagerAdapter keeps created pages in memory.
        viewPager.setAdapter(new FragmentPagerAdapter(TrainingFrg.this.getChildFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return tabName[position];
            }

            @Override
            public Fragment getItem(int position) {
                DiscoveryRankingListFrg discoveryRankingListFrg = new DiscoveryRankingListFrg();
                if (position == 0) {
                    discoveryRankingListFrg.setRankingType(3);
                } else {
                    discoveryRankingListFrg.setRankingType(4);
                }
                return discoveryRankingListFrg;
            }

            @Override
            public int getCount() {
                return tabName.length;
            }
        });

        slidingTab.setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        slidingTab.setCustomTabView(R.layout.tab_white_bg_new_text_indicator, android.R.id.text1);
        slidingTab.setSelectedIndicatorColors(DisplayUtils.getColorValue(R.color.redColor));
        slidingTab.setDistributeEvenly(true);
        // Binds the tabs after the adapter is set, so the tabs can read its titles.
        slidingTab.setViewPager(viewPager);

        Activity activity = getActivity();
        // Any other host leaves the first tab selected. An out-of-range learnRankIndex is clamped
        // by ViewPager to the tab range.
        if (activity instanceof ActiveTalentActivity) {
            ActiveTalentActivity activeTalentActivity = (ActiveTalentActivity) activity;
            viewPager.setCurrentItem(activeTalentActivity.learnRankIndex);
        }


    }
}
