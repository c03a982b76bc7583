package com.beltetor.solo.plugin.live.manage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.manage.fragment.CourseSkuOffSaleFragment;
import com.beltetor.solo.plugin.live.manage.fragment.CourseSkuOnSaleFragment;
import com.beltetor.solo.plugin.live.manage.holder.FlagHolder;

/**
 * 【讲师】班次管理: the classes (skus) of the course being edited. The on-sale tab edits the
 * classes of the course draft (add, edit, delete in edit mode); the off-sale tab lists the classes
 * of the course (courseId) that were taken off sale. The right button switches edit mode, which
 * the tabs hear as a FlagHolder event.
 */
@Description(name = "【讲师】班次管理")
@Route(path = "/live/course_sku_detail")
public class CourseSkuDetailActivity extends LiveActionBar {

    private final String[] tabNames = new String[]{"在售班次", "已下架"};

    private long courseId;
    private boolean checked = false;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_course_sku_detail);
        setCenterText("班次管理");
        // 0 when the course has not been created yet; the off-sale tab then has nothing to list
        courseId = getIntent().getLongExtra("courseId", 0L);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new CourseSkuOnSaleFragment();
                }
                return CourseSkuOffSaleFragment.create(courseId);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }

            @Override
            public int getCount() {
                // a course that does not exist on the server has no off-sale classes
                return courseId > 0 ? tabNames.length : 1;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setVisibility(courseId > 0 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // edit mode belongs to the on-sale tab only
                if (position != 0) {
                    setChecked(false);
                }
                updateRightButton(position == 0);
            }
        });
        updateRightButton(true);
    }

    private void updateRightButton(boolean visible) {
        if (!visible) {
            setRightText("", null);
            return;
        }
        setRightText(checked ? "完成" : "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    /**
     * Whether the on-sale list is in edit (select to delete) mode.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateRightButton(viewPager == null || viewPager.getCurrentItem() == 0);
        EventBusUtils.post(new FlagHolder(checked));
    }
}
