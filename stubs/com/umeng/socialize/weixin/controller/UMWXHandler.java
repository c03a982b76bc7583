// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): sign-on and sharing with WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 10086;

    private final String appId;
    private final String appSecret;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(REQUEST_CODE);
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
