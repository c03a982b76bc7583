package com.beltetor.solo.plugin.pro.sign_in.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * Daily clock-in of a study plan. isAutoSign says the clock-in is made without a tap.
 */
@Description(name = "【VIP】打卡")
@Route(path = "/member/sign_in")
public class VipSignInActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment);
        // The fragment draws its own close button.
        hideActionBar();
        long planId = getIntent().getLongExtra("planId", 0);
        boolean autoSign = getIntent().getBooleanExtra("isAutoSign", false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, VipSignInFragment.newInstance(planId, autoSign))
                    .commit();
        }
    }
}
