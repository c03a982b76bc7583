/*
 * Screen routed at /user/learn_record. It hosts MyAchievementFragment inside the SimpleActivity
 * shell and shows the fixed centre title 我的成绩.
 */
package com.beltetor.solo.view.userdetail.achievement;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/user/learn_record")
public class MyAchievementActivity extends SimpleActivity {


    @Override
    protected Fragment getFragment() {
        return new MyAchievementFragment();
    }

    @Override
    protected String getCenterText() {
        return "我的成绩";
    }
}
