/*
 * Starts platform authorization by handing the stored Activity and optional ShareResultListener to
 * an AuthLauncher and returning that launcher's result.
 */
package com.beltetor.social.action;

import android.app.Activity;

import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.share.AuthLauncher;

/**
 * 授权动作
 */

public class AuthAction {
    private Activity activity;
    private ShareResultListener listener;

    public AuthAction(Activity activity) {
        this.activity = activity;
    }

    public AuthAction(Activity activity, ShareResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean authorize(Platform platform) {
        // A new launcher is built on each call, so a listener set later through setListener
        // applies from the next authorize call onward.
        AuthLauncher launcher = new AuthLauncher(activity, listener);
        return launcher.authorize(platform);
    }

    public void setListener(ShareResultListener listener) {
        this.listener = listener;
    }

    public ShareResultListener getListener() {
        return listener;
    }
}
