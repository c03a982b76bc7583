package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 防重复提交的一次性 token；提现时还带最低金额、提现状态（0 审核中）与提示
 */
public class UniqueTokenResponse implements Serializable {
    private String token;
    private Money minAmount;
    private Integer cashStatus;
    private String withdrawMsg;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
}
