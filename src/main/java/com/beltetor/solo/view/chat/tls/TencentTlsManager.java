package com.beltetor.solo.view.chat.tls;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.TencentTlsUser;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

/**
 * 聊天室登录凭证：向服务端请求当前用户的 IM 签名（TLS user）
 */
public class TencentTlsManager {
    private static volatile TencentTlsManager instance;

    private TencentTlsManager() {
    }

    public static TencentTlsManager getInstance() {
        if (instance == null) {
            synchronized (TencentTlsManager.class) {
                if (instance == null) {
                    instance = new TencentTlsManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request is tagged with the context, so it is cancelled with it.
     */
    public void requestTlsUser(Context context, OkHttpRequestCallBack<TencentTlsUser> callBack) {
        OkHttpUtils.getInstance().request("GET", ApiUrlBuilder.getSigUrl(), null, callBack, context,
                ResponseTypeReferences.TencentTlsUserResult);
    }
}
