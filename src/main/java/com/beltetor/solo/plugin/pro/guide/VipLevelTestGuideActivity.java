/*
 * Shows the level test guide screen; onCreate only sets the vip_act_level_test_guide layout after
 * TuoActivity's own setup.
 */
package com.beltetor.solo.plugin.pro.guide;

import android.os.Bundle;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.TuoActivity;

public class VipLevelTestGuideActivity extends TuoActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_level_test_guide);
    }

}
