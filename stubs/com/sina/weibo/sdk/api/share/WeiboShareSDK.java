// Stand-in for the Sina Weibo SDK (old 3.x share/auth API): makes the share API handle. The Weibo app and SDK are not part of this build: the handle
// registers nothing and every share reports that Weibo is not installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public final class WeiboShareSDK {
    public static final String MSG_NOT_INSTALLED = "Weibo SDK is not installed";
    /** errCode of a failed share (0 ok, 1 cancelled, 2 failed). */
    public static final int ERR_FAIL = 2;

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final String appKey;
        /** The answer to the last share, handed over when the callback activity asks for it. */
        private BaseResponse lastResponse;

        Api(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token, WeiboAuthListener listener) {
            BaseResponse response = new BaseResponse();
            response.transaction = request == null ? null : request.transaction;
            response.errCode = ERR_FAIL;
            response.errMsg = MSG_NOT_INSTALLED;
            lastResponse = response;
            if (listener != null) {
                listener.onWeiboException(new WeiboException(MSG_NOT_INSTALLED));
            }
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            if (response == null) {
                return false;
            }
            BaseResponse answer = lastResponse;
            lastResponse = null;
            response.onResponse(answer);
            return answer != null;
        }
    }
}
