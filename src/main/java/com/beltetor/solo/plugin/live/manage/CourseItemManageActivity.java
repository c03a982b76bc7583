package com.beltetor.solo.plugin.live.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.fragment.CourseItemManageFragment;

/**
 * 【讲师】课程管理: the teacher's courses in two tabs, on sale (courseStatus 1) and waiting to be
 * published (courseStatus 0). Each card can be opened, edited or taken on/off sale.
 */
@Description(name = "【讲师】课程管理")
@Route(path = "/live/course_management")
public class CourseItemManageActivity extends LiveActionBar {

    private final String[] tabNames = new String[]{"在售课程", "待发布"};
    /**
     * courseStatus of each tab, in the order of tabNames
     */
    private final int[] courseStatus = new int[]{1, 0};

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_item_manage);
        setCenterText("课程管理");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CourseItemManageFragment fragment = new CourseItemManageFragment();
                Bundle args = new Bundle();
                args.putInt("courseStatus", courseStatus[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }

            @Override
            public int getCount() {
                return tabNames.length;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // targetPosition picks the tab to open on: 0 on sale (default), 1 waiting to be published
        int targetPosition = getIntent().getIntExtra("targetPosition", 0);
        if (targetPosition >= 0 && targetPosition < tabNames.length) {
            viewPager.setCurrentItem(targetPosition);
        }
    }
}
