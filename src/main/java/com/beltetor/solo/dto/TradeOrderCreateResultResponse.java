package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 商品订单创建结果：订单号与预支付信息
 */
public class TradeOrderCreateResultResponse implements Serializable {
    private String tradeOrderCode;
    private TradeOrderPrePayResponse tradeOrderPrePayResponse;

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public TradeOrderPrePayResponse getTradeOrderPrePayResponse() {
        return tradeOrderPrePayResponse;
    }

    public void setTradeOrderPrePayResponse(TradeOrderPrePayResponse tradeOrderPrePayResponse) {
        this.tradeOrderPrePayResponse = tradeOrderPrePayResponse;
    }
}
