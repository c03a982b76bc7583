/*
 * Member variant of the TGActivity screen: it reads the musicId extra, turns off the parent's time
 * reporting and hides the collect button, and instead reports to ProProviderService how long each
 * visible session lasted.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

@Route(path = "/member/score_gtp")
public class VipTGActivity extends TGActivity {

    @Autowired
    ProProviderService proProviderService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so both values are already set when the parent's onCreate
        // runs; a missing extra gives 0.
        musicId = this.getIntent().getLongExtra("musicId", 0l);
        needReportTime = false;
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        iv_postCollect.setVisibility(View.GONE);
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
            // Milliseconds since the latest onResume, e.g. resumed at 10000 and stopped at 70000
            // gives 60000.
            long duration = System.currentTimeMillis() - mStartTime;
            proProviderService.setProDuration(duration);
        }
    }
}
