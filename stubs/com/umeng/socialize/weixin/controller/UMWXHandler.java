// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): sign-on and sharing with WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 10086;

    private final Context context;
    private final String appId;
    private final String appSecret;
    private boolean refreshTokenAvailable = true;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(REQUEST_CODE);
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void setRefreshTokenAvailable(boolean available) {
        this.refreshTokenAvailable = available;
    }

    /** Whether the WeChat app is on this device. */
    public boolean isClientInstalled() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
