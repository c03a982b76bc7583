/*
 * Screen with a fixed "Finger LIVE" title, a back button that closes it and a start button. The
 * start button hands all live-entry checks to LiveEntranceChecker, with this activity as the
 * context.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.forum.live.LiveEntranceChecker;

@Description(name = "【交流】LIVE")
public class EnterLiveActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the start button is looked up below, or findViewById finds
        // nothing.
        setContentView(R.layout.activity_enter_live);

        setCenterText("Finger LIVE");
        setLeftImage(R.drawable.white_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_start_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checker decides whether live entry proceeds; this click only triggers it.
                LiveEntranceChecker.checkLiveStatus(EnterLiveActivity.this);
            }
        });
    }

}
