package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 充值预下单请求：金额、支付方式（2 微信）与防重复 token
 */
public class PursePreRechargeRequest implements Serializable {
    private Integer amount;
    private Integer payWay;
    private String token;

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
