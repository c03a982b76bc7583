/*
 * Shows the aty_my_enter_live layout inside the LiveActionBar base screen and sets the centre
 * title after the base class has finished its own creation.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.LiveActionBar;

/**
 * 我的直播间
 */
@Description(name = "【娱乐直播】我的直播")
public class MyEnterLiveActivity extends LiveActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_enter_live);
        setCenterText("我的 Finger LIVE");
    }

}
