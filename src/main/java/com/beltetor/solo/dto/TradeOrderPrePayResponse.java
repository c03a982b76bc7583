package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 商品订单预支付结果
 */
public class TradeOrderPrePayResponse implements Serializable {
    private String tradeOrderCode;
    private Integer payWay;
    private String payRequestParam;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public String getPayRequestParam() {
        return payRequestParam;
    }

    public void setPayRequestParam(String payRequestParam) {
        this.payRequestParam = payRequestParam;
    }
}
