/*
 * Fallback account service that always reports a logged-out state: isLoggedIn is false, the token
 * and user id are null, and setAccessToken and logout do nothing.
 */
package com.beltetor.finger_lib_common_base.account.service;

import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;

public class DefaultAccountService implements AccountService {
    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public void setAccessToken(OAuth2AccessToken accessToken) {

    }

    @Override
    public OAuth2AccessToken getAccessToken() {
        return null;
    }

    @Override
    public Long getUserId() {
        return null;
    }

    @Override
    public void logout() {

    }
}
