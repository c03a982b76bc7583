/*
 * Shows a guitar or ukulele tuner once microphone access is held. onCreate hands off to
 * TunaPermissions, which calls startTuner right away or after the permission result. startTuner
 * runs setupTuner, which picks the layout and tuner view from the intent. On the never-ask-again
 * path a dialog either asks again or finishes the screen. onResume starts the tuner view and fades
 * out an attention label, while onPause and onStop stop it.
 */
package com.beltetor.solo.plugin.instrument;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.garvarel.tuna.InstrumentTunaView;
import com.beltetor.solo.plugin.instrument.R;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TunaActivity extends CommonActionBar {

    /**
     * Stays null until setupTuner meets tuner type 0 or 1, which is why the lifecycle methods
     * check it first.
     */
    private InstrumentTunaView tunaView;
    private TextView attentionText;
    /**
     * Built on the first never-ask-again callback and reused by later ones.
     */
    private CustomAlertDialog permissionDialog;

    /**
     * Reads the int extra tunaExtras first; -1, which is also the default when the extra is
     * missing, falls back to the intent action. Value 0 picks the guitar layout and 1 the ukulele
     * one. For example, tunaExtras 0 with action "1" gives the guitar, because the extra wins. Any
     * other value sets no layout, leaves tunaView null and keeps the fallback title.
     */
    private void setupTuner() {
        String tunaName = "未指定调音器";
        int extra;
        if ((extra = getIntent().getIntExtra("tunaExtras", -1)) == -1) {
            if (getIntent().getAction() != null) {
                int index = -1;

                switch (getIntent().getAction()) {
                    // 0 + "" is a constant expression equal to "0", so it is legal as a String
                    // case label; the action is mapped to the same 0 and 1 codes as the extra.
                    case 0 + "":
                        index = 0;
                        break;
                    case 1 + "":
                        index = 1;
                        break;
                }

                switch (index) {
                    case 0:
                        setContentView(R.layout.aty_guitar_tuna);
                        tunaView = (InstrumentTunaView) findViewById(R.id.tuna_guitar);
                        tunaName = "吉他调音器";
                        setDescription("【工具】吉他调音器");
                        break;
                    case 1:
                        setContentView(R.layout.aty_ukulele_tuna);
                        tunaView = (InstrumentTunaView) findViewById(R.id.tuna_ukulele);
                        tunaName = "尤克里里调音器";
                        setDescription("【工具】尤克里里调音器");

                        break;
                }
            }
        } else {
            switch (extra) {
                case 0:
                    setContentView(R.layout.aty_guitar_tuna);
                    tunaView = (InstrumentTunaView) findViewById(R.id.tuna_guitar);
                    tunaName = "吉他调音器";
                    setDescription("【工具】吉他调音器");
                    break;
                case 1:
                    setContentView(R.layout.aty_ukulele_tuna);
                    tunaView = (InstrumentTunaView) findViewById(R.id.tuna_ukulele);
                    tunaName = "尤克里里调音器";
                    setDescription("【工具】尤克里里调音器");
                    break;
            }
        }

        // Runs for every outcome, including an unknown type, so the title and the help link are
        // always set.
        setCenterText(tunaName)
                .supportReturn();
        setRightText("如何使用？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getPostDetailIntent(TunaActivity.this, ServiceConfig.getInstance().getTune_help_posts_id()));
            }
        });
    }

    /**
     * Looks the label up in whichever layout setupTuner chose, waits 3000 ms, then fades it from
     * alpha 1 to 0 over 2000 ms. setFillAfter keeps the end state after the fade. Each onResume
     * calls this again, so the delayed fade repeats on every return.
     */
    private void showAttentionAnimation() {
        attentionText= (TextView) findViewById(R.id.tv_tuna_attention);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                attentionText.startAnimation(alphaAnimation);
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // supportReturn runs before the permission request. If audio access is already held, the
        // tuner is set up inside this call; otherwise it is set up after the system dialog
        // answers.
        super.onCreate(savedInstanceState);
        supportReturn();
        TunaPermissions.requestAudioPermission(this);
    }

    /**
     * Called only by TunaPermissions, once RECORD_AUDIO is held.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void startTuner() {
        setupTuner();
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void showPermissionDeniedDialog() {
        // Cancel closes the screen and confirm asks again. After a never-ask-again choice that
        // request comes back denied, so this same dialog is shown again.
        if (permissionDialog == null) {
            permissionDialog = DialogHelper2.showAlertDialogWithDefaultTitleAndMessage(TunaActivity.this,
                    "获取权限失败，请授予应用权限后重试",
                    String.format("确定"),
                    new CustomAlertDialog.CustomDialogClickListener() {
                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            TunaActivity.this.finish();
                        }

                        @Override
                        public void onConfirmClicked(CustomAlertDialog dialog) {
                            TunaPermissions.requestAudioPermission(TunaActivity.this);
                        }
                    });
        }
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on only the code and the results; TunaPermissions ignores any request code other
        // than 0.
        TunaPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop both stop the tuner, so stop can run twice as the screen leaves;
        // onResume is the only place that starts it.
        if (tunaView != null) {
            tunaView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPageAnalyzer.reportStayTime(0l, 5l, 10000l, 60 * 60 * 1000l);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (tunaView != null) {
            tunaView.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing before the permission is granted or when setupTuner met an unknown type.
        if (tunaView != null) {
            tunaView.start();
            showAttentionAnimation();
        }
    }

}
