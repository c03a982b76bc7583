package com.beltetor.solo.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.userdetail.SelfCourseTableFragment;

/**
 * 我的直播课程的一类（bizType）列表，标题由 title 传入；isTeacherRole 为 true 时按老师的身份加载
 */
@Route(path = "/user/mine_live_course_item")
public class SelfCourseTableActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_activity);
        int bizType = getIntent().getIntExtra("bizType", -1);
        String title = getIntent().getStringExtra("title");
        boolean isTeacherRole = getIntent().getBooleanExtra("isTeacherRole", false);
        setCenterText(TextUtils.isEmpty(title) ? "我的课表" : title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_id, SelfCourseTableFragment.create(isTeacherRole, bizType))
                    .commit();
        }
    }
}
