package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 第三方支付或充值后服务端确认的结果：isServerSuccess 为 true 时已到账
 */
public class ThirdPayOrRechargeSuccessResponse implements Serializable {
    private Boolean isServerSuccess;
    private String orderCode;
    private Integer payWay;
    private Money actualAmount;

    public Boolean getIsServerSuccess() {
        return isServerSuccess;
    }

    public void setIsServerSuccess(Boolean isServerSuccess) {
        this.isServerSuccess = isServerSuccess;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Money getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(Money actualAmount) {
        this.actualAmount = actualAmount;
    }
}
