// Stand-in for the QQ Connect SDK (open_sdk): the QQ SDK is not part of this build, so login and
// every share answer "not installed" through the listener; nothing is sent anywhere.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.utils.Global;

public class Tencent {
    /** Error code the stand-in reports for every call that would need the QQ app or SDK. */
    public static final int ERROR_NOT_INSTALLED = -1;
    public static final String MSG_NOT_INSTALLED = "QQ SDK is not installed";

    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        if (context != null) {
            Global.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return ERROR_NOT_INSTALLED;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /**
     * No QQ activity is ever started by this stand-in, so there is never a result to hand on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, MSG_NOT_INSTALLED, null));
        }
    }
}
