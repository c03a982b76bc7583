// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): revokes the token of a Weibo login. No Weibo server is reachable from this build; the
// token kept on the device is cleared and the request reports that Weibo is not installed.
package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    private final Context context;
    private final String appKey;

    public LogoutAPI(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void logout(RequestListener listener) {
        AccessTokenKeeper.clear(context);
        if (listener != null) {
            listener.onWeiboException(new WeiboException(WeiboShareSDK.MSG_NOT_INSTALLED));
        }
    }
}
