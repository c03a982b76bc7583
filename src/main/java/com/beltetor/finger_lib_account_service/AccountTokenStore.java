/*
 * Implements AccountService with the same token key and lookup logic as AccountTokenManager, but
 * calls the Hawk members a and b and EventBus.a().e instead. setAccessToken and logout each pass a
 * FingerAccountEvent, LOGIN_SUCCESS or LOGOUT_SUCCCESS, to EventBus.a().e after their Hawk call.
 * getUserId and isLoggedIn come from getAccessToken, so a null token gives user id 0 and false.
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

public class AccountTokenStore implements AccountService {

    //oauth的Token
    private static final String TOKEN_KEY = "finger-oauthAccessToken";

    /**
     * Guards the single attempt per instance at reading the old SharedPreferences token.
     */
    private boolean oldTokenChecked = false;

    @Override
    public void setAccessToken(OAuth2AccessToken accessToken) {
        Hawk.a(TOKEN_KEY, accessToken);
        EventBus.a().e(new FingerAccountEvent(FingerAccountEvent.State.LOGIN_SUCCESS));
    }

    @Override
    public void logout() {
        Hawk.b(TOKEN_KEY);
        EventBus.a().e(new FingerAccountEvent(FingerAccountEvent.State.LOGOUT_SUCCCESS));
    }

    @Override
    public boolean isLoggedIn() {
        return getUserId() > 0;
    }

    @Override
    public Long getUserId() {
        OAuth2AccessToken tokenInfo = getAccessToken();
        return (tokenInfo == null ? Long.valueOf(0L) : tokenInfo.getUserId());
    }

    @Override
    public OAuth2AccessToken getAccessToken() {
        // Only a null result here leads to the SharedPreferences fallback below, and only on the
        // first such call.
        OAuth2AccessToken accessToken = Hawk.a(TOKEN_KEY);

//        旧版本的Token存在SharedPreferences中,迁移过来
        if (accessToken == null && !oldTokenChecked) {
            // Set before the read, so a failed or empty lookup is not repeated.
            oldTokenChecked = true;
            SharedPreferences preferences = AppActivityTracker.getApplication().getSharedPreferences("finger_solo_user_relate", Context.MODE_PRIVATE);
            if (preferences.contains("oauthToken")) {
                String tokenStr = preferences.getString("oauthToken", null);
                if (tokenStr == null || tokenStr.length() == 0) {
                    // A null or empty stored string returns null without parsing.
                    return null;
                }
                // The token parsed with fastjson is passed to Hawk.a with TOKEN_KEY and is also
                // returned by this call.
                accessToken = JSON.parseObject(tokenStr, OAuth2AccessToken.class);
                Hawk.a(TOKEN_KEY, accessToken);
            }
        }

        return accessToken;
    }
}
