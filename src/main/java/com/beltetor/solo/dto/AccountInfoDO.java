package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户绑定的一个账号：类型、账号、昵称，以及是否是登录所用的账号
 */
public class AccountInfoDO implements Serializable {

    private UserAccountType accountType;

    private String accountNo;

    private String userNick;

    private boolean loginAccount;

    public UserAccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(UserAccountType accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean isLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(boolean loginAccount) {
        this.loginAccount = loginAccount;
    }
}
