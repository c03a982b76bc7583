/*
 * Base activity that locks each screen to portrait, sets a white status bar, injects route fields
 * through ServiceManager's router service and tracks three lifecycle flags. The visibility flag
 * gates both loading dialogs: showProgress does nothing outside onResume to onStop, and onPause
 * and onDestroy dismiss whatever is showing. A cancelable request uses a horizontal ProgressDialog
 * driven by setDialogProgress. Any other request uses a custom layout dialog, and cancelling that
 * dialog calls the onProgressCancel hook.
 */
package com.beltetor.finger_lib_common_base;

import com.beltetor.finger_lib_common_base.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.pm.ActivityInfo;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;

public class BaseActivity extends AppCompatActivity {
    public final String TAG = this.getClass().getSimpleName();

    /**
     * True only between onResume and onPause.
     */
    protected boolean isRunning;
    /**
     * True from onResume until onStop, so a paused but still visible activity keeps it; every
     * showProgress path checks it.
     */
    public boolean isCurrentActivityVisible;

    /**
     * True from onCreate until onDestroy.
     */
    private boolean isCurrentActivityRunning;

    private ProgressDialog mProgressDialog;
    protected Dialog customLoadinDialog;

    public Dialog getCustomLoadinDialog() {
        return customLoadinDialog;
    }

    /**
     * Acts only on API 21 and up. With statusFontSet, a flag is OR-ed into the current system UI
     * visibility, so flags that are already set stay set. API 23 and up gets the light status bar
     * flag, and API 21 to 22 gets a raw bit.
     */
    public void setStatusBarColor(@ColorRes int resourceId, boolean statusFontSet) {
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (statusFontSet && VERSION.SDK_INT >= VERSION_CODES.M) {
                int ui = window.getDecorView().getSystemUiVisibility();
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(ui);
            } else if (statusFontSet && VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                int ui = window.getDecorView().getSystemUiVisibility();
                ui |= 16;
                window.getDecorView().setSystemUiVisibility(ui);
            }

            if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                window.addFlags(Integer.MIN_VALUE);
            }

            window.setStatusBarColor(DisplayUtils.getColorValue(this, resourceId));
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so injected fields are filled before subclass code
        // reads them; with no router service registered, the default one delegates to ARouter.
        ServiceManager.getInstance().getRouterService().inject2(this);
        setStatusBarColor(android.R.color.white, true);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.e("currentPage", this.getClass().getSimpleName());
        isCurrentActivityRunning = true;
    }

    @Override
    protected void onResume() {
        isRunning = true;
        isCurrentActivityVisible = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        hideProgress();
        isRunning = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        isCurrentActivityVisible = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        isCurrentActivityRunning = false;
        super.onDestroy();
    }

    public boolean isCurrentActivityRunning() {
        return isCurrentActivityRunning;
    }

    /**
     * Does nothing until a cancelable showProgress call has created the ProgressDialog; that
     * dialog is determinate, so the value moves its horizontal bar.
     */
    public void setDialogProgress(int progress) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
        }
    }

    public void showProgress(String message) {
        this.showProgress("", message, false);
    }

    public void showProgress() {
        this.showProgress("", "正在加载", false);
    }

    /**
     * Returns silently when not visible, for example when called from onCreate before the first
     * onResume.
     */
    public void showProgress(String title, String message, boolean cancelable) {
        if (!isCurrentActivityVisible) {
            return;
        }
        // The ProgressDialog is built once and reused, so its horizontal, determinate style is
        // fixed at creation; an empty title leaves any earlier title in place.
        if (cancelable) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                if (cancelable) {
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                }

                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(!cancelable);
            }

            if (!StringUtils2.isEmpty(title)) {
                mProgressDialog.setTitle(title);
            }

            mProgressDialog.setMessage(message);

            try {
                mProgressDialog.show();
            } catch (Exception e) {
                // failures to show the dialog are ignored
            }
        } else {
            // This path passes true, so showLoadingProgress does not install its back-key listener
            // here.
            showLoadingProgress(true, message);
        }

    }

    /**
     * The dialog is built once, so the cancelable argument only matters on that first call; later
     * calls reuse the dialog and only replace its message text. It is shown only while the
     * activity is visible and the dialog is not already showing.
     */
    protected void showLoadingProgress(boolean cancelable, String message) {
        if (customLoadinDialog == null) {
            customLoadinDialog = new Dialog(this, R.style.customDialogTheme);
            customLoadinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customLoadinDialog.setContentView(R.layout.custom_loading_dialog);
            customLoadinDialog.setCanceledOnTouchOutside(false);
            customLoadinDialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onProgressCancel();
                }
            });

            if (!cancelable) {
                customLoadinDialog.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Consuming the first back press (repeat count 0) keeps back from
                        // cancelling the dialog.
                        return keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0;
                    }
                });
            }
        }

        TextView msgView = (TextView) customLoadinDialog.findViewById(R.id.tv_dialog_message);
        msgView.setText(message);

        if (isCurrentActivityVisible && !customLoadinDialog.isShowing()) {
            customLoadinDialog.show();
        }
    }

    public void onProgressCancel() {
    }

    /**
     * Dismisses whichever dialogs are showing but keeps both instances for later showProgress
     * calls.
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if ((customLoadinDialog != null) && customLoadinDialog.isShowing()) {
            customLoadinDialog.dismiss();
        }
    }
}
