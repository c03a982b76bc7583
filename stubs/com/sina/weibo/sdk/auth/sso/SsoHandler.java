// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): single sign-on through the Weibo app. The Weibo app and SDK are not part of this build, so
// an authorisation tells the user (the SDK shows its own notices) that the Weibo app is missing, reports "not installed" to its listener and never
// logs anyone in.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        // the app's login listener only ends its progress on this answer: the word comes from the SDK
        Toast.makeText(activity, "未安装微博客户端", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onWeiboException(new WeiboException(WeiboShareSDK.MSG_NOT_INSTALLED));
        }
    }

    /**
     * No Weibo activity is ever started, so no result belongs to this handler.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
