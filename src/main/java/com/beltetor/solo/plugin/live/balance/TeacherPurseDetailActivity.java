/*
 * Lists balance records in three swipeable tabs, each backed by a TeacherPurseDetailFragment. Tab
 * position i shows tabName[i] and gives its fragment type[i] together with balanceIsTeacher, which
 * comes in from the balance screen's detail link. The pager opens on the middle tab.
 */
package com.beltetor.solo.plugin.live.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;

@Description(name = "【讲师】收益管理页-收益记录")
@Route(path = "/live/teacher_purse_detail")
public class TeacherPurseDetailActivity extends LiveActionBar {

    private SlidingTabLayout sliding_tab;
    private ViewPager view_pager;

    @Autowired
    protected boolean balanceIsTeacher;

    /**
     * tabName and type are read by the same index, and getCount uses tabName.length, so the two
     * arrays must keep the same length and order; the middle tab, position 1, maps to type 0.
     */
    private String[] tabName = new String[]{"收益记录", "全部记录", "提现记录"};
    private int[] type = new int[]{1, 0, 2};                     //标题分别对应的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_purse_detail);
        initView();
    }

    public void initView() {
        setCenterText("收益明细");

        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) findViewById(R.id.view_pager);

        sliding_tab.setCustomTabView(com.beltetor.solo.host.R.layout.tab_new_text_indicator, android.R.id.text1);
        sliding_tab.setBackgroundColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.blackColor));
        sliding_tab.setSelectedIndicatorColors(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.fsRed));
        // FragmentStatePagerAdapter may drop pages that are off screen and later call getItem
        // again for the same position.
        view_pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabName[position];
            }

            @Override
            public Fragment getItem(int position) {
                // A fresh fragment is built for each position. Its type and balanceIsTeacher go in
                // its arguments, which a fragment recreated from saved state keeps.
                TeacherPurseDetailFragment teacherPurseDetailFragment = new TeacherPurseDetailFragment();
                Bundle args = new Bundle();
                args.putInt("type", type[position]);
                args.putBoolean("balanceIsTeacher", balanceIsTeacher);
                teacherPurseDetailFragment.setArguments(args);
                return teacherPurseDetailFragment;
            }

            @Override
            public int getCount() {
                return tabName.length;
            }
        });

        // Position 1 is the middle tab, so the screen starts on the type 0 list rather than on the
        // first tab's type 1.
        view_pager.setCurrentItem(1);
        sliding_tab.setDistributeEvenly(true);
        sliding_tab.setViewPager(view_pager);
    }
}
