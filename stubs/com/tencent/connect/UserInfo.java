// Stand-in for the QQ Connect SDK (open_sdk): the QQ profile request. Without the SDK there is no
// QQ server to ask, so the request reports "not installed".
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Tencent.ERROR_NOT_INSTALLED, Tencent.MSG_NOT_INSTALLED, null));
        }
    }
}
