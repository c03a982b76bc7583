/*
 * Fills the TeacherSuccessActivity screen for a successful teacher sign-up with its own title and
 * texts and a visible question view. The main button opens course publishing through
 * getDeployCourseMainIntent with 0L, and the secondary button opens the teacher user center.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.utils.IntentUtils;

@Route(path = "/live/teacher_apply_success")
public class TeacherApplySuccessActivity extends TeacherSuccessActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("讲师入驻");
        supportReturn();

        tvMainDesc.setText("恭喜，入驻成功!");
        tvSubDesc.setText("发布课程后，你将正式获得讲师专属认证标");

        tvMainBtn.setText("发布课程");
        tvSubBtn.setText("前往讲师个人中心");

        tvQuestion.setVisibility(View.VISIBLE);
    }

    @Override
    protected void mainBtnClick() {
        startActivity(IntentUtils.getDeployCourseMainIntent(this, 0L));
    }

    @Override
    protected void subBtnClick() {
        startActivity(IntentUtils.getUserCenterTeacherIntent(this));
    }
    
}
