package com.beltetor.solo.login.data.dto;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * POST /api/v1.0/oauth/token 的请求体。grant_type 决定用哪些字段：
 * password 用 username + password，verification_code 用 username + code + uniqueSmsKey，
 * social 用第三方的昵称、性别、头像、平台和平台账号。
 */
public class LoginBody {

    @JSONField(name = "grant_type")
    private String grantType;

    private String username;

    private String password;

    private String code;

    private String uniqueSmsKey;

    private String userNick;

    private Integer sex;

    private String iconPath;

    private Integer providerId;

    private String providerUserId;

    private String wechatUnionId;

    public LoginBody() {
    }

    public LoginBody(String grantType) {
        this.grantType = grantType;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUniqueSmsKey() {
        return uniqueSmsKey;
    }

    public void setUniqueSmsKey(String uniqueSmsKey) {
        this.uniqueSmsKey = uniqueSmsKey;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getProviderUserId() {
        return providerUserId;
    }

    public void setProviderUserId(String providerUserId) {
        this.providerUserId = providerUserId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
