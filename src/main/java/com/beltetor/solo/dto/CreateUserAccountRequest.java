package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 给当前用户绑定一个账号（手机号或第三方）
 */
public class CreateUserAccountRequest implements Serializable {

    private Long userId;

    private Integer providerId;

    private String accountNo;

    private String password;

    private String uniqueSmsKey;

    private String userNick;

    private String wechatUnionId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
