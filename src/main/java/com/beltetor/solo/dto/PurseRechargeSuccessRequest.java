package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 充值支付完成后请求服务端确认
 */
public class PurseRechargeSuccessRequest implements Serializable {
    private String orderCode;
    private Integer payWay;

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
}
