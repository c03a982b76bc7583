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
import com.beltetor.solo.view.userdetail.SelfCourseTableFragment;

/**
 * 教学任务 / 我的课表: the classes waiting to go live and the classes with a replay, for the
 * teacher (isTeacher) or for the student who signed up.
 */
@Description(name = "【讲师】教学任务页")
@Route(path = "/live/teach_task")
public class SelfCourseTableActivity extends LiveActionBar {

    private final String[] tabNames = new String[]{"等待直播", "回放"};
    private final int[] bizTypes = new int[]{SelfCourseTableFragment.BIZ_TYPE_WATING_LIVING, SelfCourseTableFragment.BIZ_TYPE_WATING_REPLAY};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_self_course_table);
        final boolean isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        setCenterText(isTeacher ? "教学任务" : "我的课表");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SelfCourseTableFragment.create(isTeacher, bizTypes[position]);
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
    }
}
