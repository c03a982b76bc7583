package com.beltetor.solo.plugin.community;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.beltetor.solo.community.view.FingerCommunityFragment;
import com.beltetor.solo.view.base.TuoActivity;

/** Test-only host (scratch): shows the community tab alone while other home tabs are in work. */
public class FeedHostActivity extends TuoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(0x7f7f0001);
        setContentView(frame);
        getSupportFragmentManager().beginTransaction().add(0x7f7f0001, new FingerCommunityFragment()).commitNow();
    }
}
