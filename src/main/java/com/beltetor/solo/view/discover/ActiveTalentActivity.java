package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * The rankings: "活跃之星" (last week's most active users) and "训练达人" (training time, last week
 * and this week, in TrainingFrg). The tab shown first comes from "rankIndex" (route) or
 * "extra_page_index" (IntentUtils); "learnRankIndex" picks the week inside the training tab.
 */
@Description(name = "【发现】排行榜")
@Route(path = "/discover/main_rank")
public class ActiveTalentActivity extends CommonActionBar {

    private final String[] tabName = {"活跃之星", "训练达人"};

    /** Read by TrainingFrg for its first tab. */
    public int learnRankIndex;

    private SlidingTabLayout slidingTab;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_talent);
        supportReturn().setCenterText("排行榜");

        int rankIndex = getIntent().getIntExtra("rankIndex", getIntent().getIntExtra("extra_page_index", 0));
        learnRankIndex = getIntent().getIntExtra("learnRankIndex", 0);

        slidingTab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabName[position];
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    DiscoveryRankingListFrg activeList = new DiscoveryRankingListFrg();
                    activeList.setRankingType(DiscoveryRankingListFrg.TYPE_LAST_WEEK_ACTIVE_STAR);
                    return activeList;
                }
                return new TrainingFrg();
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
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(rankIndex == 1 ? 1 : 0);
    }
}
