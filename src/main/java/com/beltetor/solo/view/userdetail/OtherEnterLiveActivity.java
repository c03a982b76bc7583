/*
 * Shows another user's live replays: the content comes from the activity_other_enter_live layout,
 * and the back arrow closes the activity.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

public class OtherEnterLiveActivity extends CommonActionBar {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_enter_live);
        setCenterText("Ta的LIVE回放");
        setLeftImage(R.drawable.white_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
