/*
 * Hosts the instrument-choice screen as a routed activity: the base onCreate runs first and then
 * the action bar is hidden, the content comes from ChooseInstrumentFragment, and back presses are
 * ignored while CategoryPreferences reports a forced choice.
 */
package com.beltetor.solo.category.instrument;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;
import com.beltetor.solo.vip.CategoryPreferences;

@Description(name = "【全局】选择乐器")
@Route(path = "/app/choose_instrument")
public class ChooseInstrumentActivity extends SimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is null when the theme provides none, so it is checked before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onBackPressed() {
        // In forced mode the back press is swallowed, so the user cannot leave this screen that
        // way.
        if (!CategoryPreferences.isForceChoose()) {
            super.onBackPressed();
        }
    }

    @Override
    protected Fragment getFragment() {
        return new ChooseInstrumentFragment();
    }

    @Override
    protected String getCenterText() {
        return null;
    }
}
