package com.beltetor.solo.launch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.host.delegate.HostNetwork;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

/**
 * Handles a 401 answer of the server. When the body says the token is invalid (or the server sent
 * no readable body), the session is dropped and the login page is opened, unless it is already
 * showing.
 */
public class ResponseErrorHandler implements HostNetwork {

    @Override
    public void sendRequest(OkHttpRequestCallBack callback, String url, String body) {
        Logger2.debug("TAG_HTTP", "ResponseErrorHandler->sendRequest 401 url = " + url);
        if (isInvalidToken(body)) {
            if (UserSession.getInstance().isLoggedIn()) {
                UserSession.getInstance().logout();
            }
            IntentUtils.requireLoginNavigate();
        }
    }

    private static boolean isInvalidToken(String body) {
        if (body == null || body.trim().isEmpty()) {
            return true;
        }
        try {
            JSONObject json = JSON.parseObject(body);
            if (json == null) {
                return true;
            }
            String error = json.getString("error");
            if (error == null) {
                error = json.getString("msg");
            }
            return error == null || error.contains(OkHttpRequestCallBack.INVALID_TOKEN_ERROR);
        } catch (RuntimeException e) {
            // Not JSON: a plain 401 page, which also means the session is not accepted.
            return true;
        }
    }
}
