/*
 * Holds a context, the object to share and an optional listener, and starts a ShareTask for a
 * chosen platform once withShareObj has supplied content.
 */
package com.beltetor.social.action;

import android.content.Context;

import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.share.ShareTask;

public class ShareAction {
    private Object shareObj;
    private Context context;
    private PlatformListener listener;

    public ShareAction(Context context) {
        this.context = context;
    }

    public ShareAction(Context context, PlatformListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public ShareAction withShareObj(Object shareObj) {
        this.shareObj = shareObj;
        return this;
    }

    public void share(Platform platform) {
        // A missing share object or platform ends the call here. The error goes to the listener
        // only when one is set; otherwise it is dropped silently.
        if (shareObj == null || platform == null) {
            if (listener != null) {
                listener.onResult("ShareObj & Platform can not be null!");
            }
            return;
        }
        // 分享
        new ShareTask(context, shareObj, platform, listener).share();
    }

    public void setListener(PlatformListener listener) {
        this.listener = listener;
    }
}
