package com.beltetor.solo.dto;

/**
 * Base of the requests sent after a payment: the way the order was paid.
 */
public class PaySuccessRequest {
    /**
     * 支付方式
     */
    private Integer payWay;

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }
}
