/*
 * Carries the parameters for closing an order that is still in progress: the order code, the
 * operator, the reason and the user id. The class only stores them. The operator is a String while
 * the user id is a Long, so the two are not interchangeable.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 关闭正在进行中的订单
 *
 */
public class TradeOrderCloseRequest implements Serializable {


    //操作员id
    private String  closeOperator;

    //取消理由
    private String   closeReason;

    //订单号
    private String  tradeOrderCode;

    // 用户id
    private Long  userId;

    public String getCloseOperator() {
        return closeOperator;
    }

    public void setCloseOperator(String closeOperator) {
        this.closeOperator = closeOperator;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public void setTradeOrderCode(String tradeOrderCode) {
        this.tradeOrderCode = tradeOrderCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
