/*
 * Describes one account linked to a user: its type, number, owner id and nickname, plus whether it
 * is the account currently used to log in.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserAccountType;

public class UserAccountResponse {
    /**
     * 当前使用的登陆账号
     */
    private boolean loginAccount;
    /**
     * 账号类别
     */
    private UserAccountType type;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 用户昵称
     */
    private String userNick;
    /**
     * 账号
     */
    private String accountNo;

    public UserAccountResponse() {}

    /**
     * Fills every field except loginAccount, which stays at the primitive default false, so the
     * caller must set it for the account in use. The parameter order differs from the field order,
     * with type last.
     */
    public UserAccountResponse(Long userId, String userNick, String accountNo, UserAccountType type) {
        this.type = type;
        this.userId = userId;
        this.userNick = userNick;
        this.accountNo = accountNo;
    }

    /**
     * Because the field is a primitive boolean, its reader is named isLoginAccount and can never
     * return null.
     */
    public boolean isLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(boolean loginAccount) {
        this.loginAccount = loginAccount;
    }

    public UserAccountType getType() {
        return type;
    }

    public void setType(UserAccountType type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
