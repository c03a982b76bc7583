// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): single sign-on with QQ.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 5658;

    private final String appId;
    private final String appKey;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(REQUEST_CODE);
        this.appId = appId;
        this.appKey = appKey;
    }
}
