// Stand-in for the Umeng social SDK (old 4.x UMSocialService API): single sign-on with Sina Weibo.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 5659;

    public SinaSsoHandler() {
        super(REQUEST_CODE);
    }
}
