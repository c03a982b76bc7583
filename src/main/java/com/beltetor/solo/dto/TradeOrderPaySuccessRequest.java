package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 商品订单支付完成后请求服务端确认
 */
public class TradeOrderPaySuccessRequest implements Serializable {
    private String tradeOrderCode;
    private Integer payWay;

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
}
