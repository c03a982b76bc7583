/*
 * Member variant of the picture score screen: it reads musicId from the Intent, turns off the
 * course request and the parent's time reporting, hides the collect button and swaps in
 * VipPicScoreFragment. It then reports each visible session's length in milliseconds to
 * ProProviderService when the screen stops.
 */
package com.beltetor.solo.plugin.score.score.pic;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.pro.ProProviderService;

@Route(path = "/member/score")
public class VipPicScoreActivity extends PicScoreActivity {

    @Autowired
    ProProviderService proProviderService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the parent's setup runs with these values already in place;
        // a missing extra gives 0.
        musicId = this.getIntent().getLongExtra("musicId", 0l);
        requestCourse = false;
        needReportTime = false;
        super.onCreate(savedInstanceState);
        if (iv_postCollect != null) {
            iv_postCollect.setVisibility(View.GONE);
        }
    }

    @Override
    protected PicScoreFragment getPicScoreFragment() {
        return new VipPicScoreFragment();
    }

    private long mStartTime;

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (proProviderService != null) {
            // Measured from the latest onResume, e.g. 5000 to 65000 gives 60000.
            long duration = System.currentTimeMillis() - mStartTime;
            proProviderService.setProDuration(duration);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
