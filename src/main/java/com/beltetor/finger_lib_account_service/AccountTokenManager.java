/*
 * Stores the OAuth2 access token through Hawk under one key, and posts a FingerAccountEvent on the
 * default EventBus whenever a token is set or removed. getUserId and isLoggedIn both come from
 * getAccessToken, so a missing token reads as user id 0 and as logged out. getAccessToken also
 * moves a token kept in the finger_solo_user_relate SharedPreferences file into Hawk. It tries
 * this at most once per instance.
 */
package com.beltetor.finger_lib_account_service;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;
import com.beltetor.finger_lib_common_base.account.event.FingerAccountEvent;
import com.beltetor.finger_lib_common_base.account.service.AccountService;
import com.beltetor.library.AppActivityTracker;

import de.greenrobot.event.EventBus;

public class AccountTokenManager implements AccountService {

    //oauth的Token
    private static final String TOKEN_KEY = "finger-oauthAccessToken";

    /**
     * Set on the first lookup that finds no token in Hawk, so later misses skip the
     * SharedPreferences read even when that first attempt found nothing.
     */
    private boolean oldTokenChecked = false;

    @Override
    public void setAccessToken(OAuth2AccessToken accessToken) {
        Hawk.put(TOKEN_KEY, accessToken);
        EventBus.getDefault().post(new FingerAccountEvent(FingerAccountEvent.State.LOGIN_SUCCESS));
    }

    @Override
    public void logout() {
        Hawk.delete(TOKEN_KEY);
        EventBus.getDefault().post(new FingerAccountEvent(FingerAccountEvent.State.LOGOUT_SUCCCESS));
    }

    @Override
    public boolean isLoggedIn() {
        // True only for a positive user id; the 0 returned for a missing token means logged out.
        return getUserId() > 0;
    }

    @Override
    public Long getUserId() {
        OAuth2AccessToken tokenInfo = getAccessToken();
        return (tokenInfo == null ? Long.valueOf(0L) : tokenInfo.getUserId());
    }

    @Override
    public OAuth2AccessToken getAccessToken() {
        OAuth2AccessToken accessToken = Hawk.get(TOKEN_KEY);

//        旧版本的Token存在SharedPreferences中,迁移过来
        if (accessToken == null && !oldTokenChecked) {
            // Flagged before reading, so this instance does not look up an empty or absent old
            // value again.
            oldTokenChecked = true;
            SharedPreferences preferences = AppActivityTracker.getApplication().getSharedPreferences("finger_solo_user_relate", Context.MODE_PRIVATE);
            if (preferences.contains("oauthToken")) {
                String tokenStr = preferences.getString("oauthToken", null);
                // A null or empty stored string returns null without parsing.
                if (tokenStr == null || tokenStr.length() == 0) {
                    return null;
                }
                // Parsed with fastjson and written back under TOKEN_KEY, so the next call finds
                // the token in Hawk directly.
                accessToken = JSON.parseObject(tokenStr, OAuth2AccessToken.class);
                Hawk.put(TOKEN_KEY, accessToken);
            }
        }

        return accessToken;
    }
}
