package com.beltetor.solo.plugin.pgc.market;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 视频套课市场：按分类列出训练套课（initialCategoryId 选定分类）
 */
@Route(path = "/training/course_market")
@Description(name = "【训练】视频套课列表")
public class CourseMarketActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("视频课程");
        if (savedInstanceState == null) {
            long categoryId = getIntent().getIntExtra("initialCategoryId", 0);
            String categoryName = getIntent().getStringExtra("categoryName");
            CourseMarketFragment fragment = CourseMarketFragment.newFragment(categoryId, categoryName == null ? "" : categoryName);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container_id, fragment);
            ft.commit();
            // The fragment loads once it is both created and visible; here it is the only page.
            fragment.setUserVisibleHint(true);
        }
    }
}
