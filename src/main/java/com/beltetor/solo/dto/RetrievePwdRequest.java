package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 通过短信验证后重设密码
 */
public class RetrievePwdRequest implements Serializable {

    private String accountNo;

    private String password;

    private String repeatPassword;

    private String uniqueSmsKey;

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

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }

    public String getUniqueSmsKey() {
        return uniqueSmsKey;
    }

    public void setUniqueSmsKey(String uniqueSmsKey) {
        this.uniqueSmsKey = uniqueSmsKey;
    }
}
