/*
 * Shows a metronome screen. onCreate builds a MetronomeView in code and makes it the whole content
 * view. Window focus starts and pauses it. Leaving the screen by the back key, by the action bar's
 * left image or through onDestroy releases it.
 */
package com.beltetor.solo.plugin.instrument;

import android.os.Bundle;
import android.view.View;

import com.garvarel.metronome.MetronomeView;
import com.beltetor.library.common.Description;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【工具】节拍器")
public class MetroActivity extends CommonActionBar {
    /**
     * Assigned in onCreate and used by every lifecycle method below; package-private, not private.
     */
    MetronomeView metronomeView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // release is called on three exits: here, from the left image and in onDestroy. A back
        // press that finishes the activity therefore reaches release a second time when
        // destruction follows.
        if (metronomeView != null) {
            metronomeView.release();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        metronomeView = new MetronomeView(this);

        setContentView(metronomeView);
        setCenterText("节拍器");
        setRightText("如何使用？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getPostDetailIntent(MetroActivity.this, ServiceConfig.getInstance().getMetronome_help_posts_id()));
            }
        });

        // This click path releases the view and then finishes, instead of going through
        // onBackPressed.
        supportReturn().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                metronomeView.release();
                MetroActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPageAnalyzer.reportStayTime(1l, 5l, 10000l, 60 * 60 * 1000l);

        if (metronomeView != null) {
            metronomeView.release();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // There is no null check here, because onCreate assigns metronomeView before the window
        // can first gain focus.
        if (hasFocus) {
            metronomeView.start();
        } else {
            metronomeView.pause();
        }
    }

}
