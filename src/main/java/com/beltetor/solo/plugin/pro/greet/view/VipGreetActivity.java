package com.beltetor.solo.plugin.pro.greet.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Entrance of a study plan: the greeting page with today's goal, clock-in and the way into the
 * chapter cards.
 */
@Description(name = "【VIP】学员首页")
@Route(path = "/member/pratice_entrance")
public class VipGreetActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        hideActionBar();
        long planId = getIntent().getLongExtra("planId", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, new VipGreetFragment(planId))
                    .commit();
        }
    }
}
