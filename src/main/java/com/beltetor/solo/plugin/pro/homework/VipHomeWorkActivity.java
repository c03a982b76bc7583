package com.beltetor.solo.plugin.pro.homework;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Homework of one chapter: the question, my answer and the teacher's comment.
 */
@Description(name = "【VIP】作业")
@Route(path = "/member/home_work")
public class VipHomeWorkActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        setCenterText("作业");
        supportReturn();
        long chapterId = getIntent().getLongExtra("chapterId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, new VipHomeWorkFragment(chapterId))
                    .commit();
        }
    }
}
