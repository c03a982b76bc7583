/*
 * Shows a fixed success screen whose two buttons are routed through this activity's onClick to
 * mainBtnClick and subBtnClick, which do nothing here, so subclasses supply what the buttons do.
 */
package com.beltetor.solo.plugin.live.apply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class TeacherSuccessActivity extends CommonActionBar {

    /**
     * Bound in initView; only the two button views get behavior in this class.
     */
    protected TextView tvMainDesc;
    protected TextView tvSubDesc;
    protected TextView tvMainBtn;
    protected TextView tvSubBtn;
    protected TextView tvQuestion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_success);
        supportReturn();
        initView();
        // The activity itself is the listener, so both buttons reach onClick below.
        tvMainBtn.setOnClickListener(this);
        tvSubBtn.setOnClickListener(this);
    }

    private void initView() {
        tvMainDesc = (TextView) findViewById(R.id.tv_main_desc);
        tvSubDesc = (TextView) findViewById(R.id.tv_sub_desc);
        tvMainBtn = (TextView) findViewById(R.id.tv_main_btn);
        tvSubBtn = (TextView) findViewById(R.id.tv_sub_btn);
        tvQuestion = (TextView) findViewById(R.id.tv_question);

    }

    @Override
    public void onClick(View v) {
        if (tvMainBtn == v) {
            mainBtnClick();
        } else if (tvSubBtn == v) {
            subBtnClick();
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    protected void mainBtnClick() {

    }

    protected void subBtnClick() {

    }

}
