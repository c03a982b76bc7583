package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 提现预处理：可提现金额、最低金额、提现状态、规则与 token
 */
public class PursePreWithdrawCashResponse implements Serializable {
    private String token;
    private Money canWithdrawAmount;
    private Money minAmount;
    private Integer cashStatus;
    private String withdrawMsg;
    private String withdrawRuleText;
    private String withdrawRuleRedirectUrl;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Money getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public void setCanWithdrawAmount(Money canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public Money getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Money minAmount) {
        this.minAmount = minAmount;
    }

    public Integer getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(Integer cashStatus) {
        this.cashStatus = cashStatus;
    }

    public String getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }

    public String getWithdrawRuleText() {
        return withdrawRuleText;
    }

    public void setWithdrawRuleText(String withdrawRuleText) {
        this.withdrawRuleText = withdrawRuleText;
    }

    public String getWithdrawRuleRedirectUrl() {
        return withdrawRuleRedirectUrl;
    }

    public void setWithdrawRuleRedirectUrl(String withdrawRuleRedirectUrl) {
        this.withdrawRuleRedirectUrl = withdrawRuleRedirectUrl;
    }
}
