package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 提现请求：金额（分）、提现方式（2 微信）与防重复 token
 */
public class PurseWithdrawCashRequest implements Serializable {
    private Long amount;
    private Long payWay;
    private String token;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getPayWay() {
        return payWay;
    }

    public void setPayWay(Long payWay) {
        this.payWay = payWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
