/*
 * Shows centered custom toasts for errors and for plain messages once init has stored a Context.
 * Each request is posted to the main looper, where one lazily built Toast per kind is reused. Its
 * view is filled in and shown only when it is not already on screen, so a request that arrives
 * while that toast is visible is dropped. Before init, both public methods do nothing.
 */
package com.beltetor.chatview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.imlibrary.R;

public class ToastUtils {
    /**
     * Built on first use on the main thread and then reused; the shown code never resets them.
     */
    private static Toast errorToast, titledToast;

    /**
     * Set by init; showError and showMessage test it for null, and it is used to create the toasts
     * and inflate their layouts.
     */
    private static Context appContext;

    public static final void init(Context context) {
        ToastUtils.appContext = context;
    }

    public static void showError(String msg) {
        if (appContext != null) {
            showIconToast(R.drawable.toast_error_icon, msg);
        }
    }

    public static void showMessage(String msg) {
        if (appContext != null) {
            // The text goes in as the title with an empty body, so it lands in the title view and
            // the message view is set to empty text.
            showTitledToast(msg, "");
        }
    }

    private static void showIconToast(@DrawableRes final int iconId, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (errorToast == null) {
                    errorToast = new Toast(appContext);
                    View layout = LayoutInflater.from(appContext).inflate(R.layout.custom_tost, null);
                    errorToast.setView(layout);
                    errorToast.setGravity(Gravity.CENTER, 0, 0);

                }
                // Filling the view only while it is hidden keeps the text of a toast already on
                // screen from changing under the user.
                if (!errorToast.getView().isShown()) {
                    ((ImageView) errorToast.getView().findViewById(
                            R.id.iv_toast_icon)).setImageResource(iconId);
                    ((TextView) errorToast.getView().findViewById(
                            R.id.tv_toast_msg)).setText(msg);
                    errorToast.show();
                }
            }
        });

    }

    /**
     * Like showIconToast, this is posted to the main looper. Creating a Toast needs a thread that
     * has a Looper.
     */
    private static void showTitledToast(final String title, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
        if (titledToast == null) {
            titledToast = new Toast(appContext);
            View layout = LayoutInflater.from(appContext).inflate(R.layout.custom_bigtoast, null);
            titledToast.setView(layout);
            titledToast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (!titledToast.getView().isShown()) {
            // An empty title leaves the title view holding whatever text the reused toast showed
            // last.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) titledToast.getView().findViewById(
                        R.id.tv_toastTitle)).setText(title);
            }
            ((TextView) titledToast.getView().findViewById(
                    R.id.tv_toastMsg)).setText(msg);
            titledToast.show();
        }
            }
        });
    }
}
