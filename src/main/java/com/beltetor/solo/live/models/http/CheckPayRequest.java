/*
 * Extends the payment-success request with an order code and a pay business type, adding only
 * plain accessors for them.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.PaySuccessRequest;

public class CheckPayRequest extends PaySuccessRequest {

    protected String orderCode;

    /**
     * Boxed Integer, so it stays null when the value is never set.
     */
    protected Integer payBizType;


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getPayBizType() {
        return payBizType;
    }

    public void setPayBizType(Integer payBizType) {
        this.payBizType = payBizType;
    }
}
