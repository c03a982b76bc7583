/*
 * Contract for login state, the OAuth2 access token, the current user's id and logout, plus
 * callback interfaces for login and logout events.
 */
package com.beltetor.finger_lib_common_base.account.service;

import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;

public interface AccountService {

    boolean isLoggedIn();

    void setAccessToken(OAuth2AccessToken accessToken);

    OAuth2AccessToken getAccessToken();

    Long getUserId();

    void logout();

    interface LoginListener {
        void onLogin();
    }

    interface LogoutListener {
        void onLogout();
    }
}
