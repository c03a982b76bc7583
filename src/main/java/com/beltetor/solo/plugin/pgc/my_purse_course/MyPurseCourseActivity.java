/*
 * Screen reached through its router path that sets a container layout, turns on the action bar's
 * return control and a centered title, then places one MyPurseCourseFragment in the container,
 * which does all list loading.
 */
package com.beltetor.solo.plugin.pgc.my_purse_course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pgc.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Route(path = "/training/my_purse_course")
@Description(name = "【训练】我的PGC课程")
public class MyPurseCourseActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        supportReturn();
        setCenterText("我的课程");
        initFrag();
    }

    private void initFrag() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new MyPurseCourseFragment();
        // The replace runs after setContentView, so the container id already exists. If the
        // activity is recreated, the new fragment replaces any fragment the manager restored there
        // instead of stacking a second one.
        ft.replace(R.id.fragment_container_id, fragment);
        ft.commit();
    }
}
