package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 创建积分兑换的订单
 */
public class PointExchangeOrderRequest implements Serializable {

    private Long userId;

    private Long pointAmount;

    private Long orderId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(Long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
