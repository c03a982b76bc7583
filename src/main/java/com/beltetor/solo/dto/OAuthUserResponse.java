package com.beltetor.solo.dto;

import com.beltetor.finger_lib_common_base.account.bo.OAuth2AccessToken;

import java.io.Serializable;

/**
 * 登录（/oauth/token）的结果：用户 id、令牌和用户资料
 */
public class OAuthUserResponse implements Serializable {

    private Long userId;

    private OAuth2AccessToken oAuth2AccessToken;

    private User userInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public OAuth2AccessToken getOAuth2AccessToken() {
        return oAuth2AccessToken;
    }

    public void setOAuth2AccessToken(OAuth2AccessToken oAuth2AccessToken) {
        this.oAuth2AccessToken = oAuth2AccessToken;
    }

    public User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
    }
}
