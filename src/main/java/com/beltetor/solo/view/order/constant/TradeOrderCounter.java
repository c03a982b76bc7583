/*
 * A serializable holder for two order counts, one for orders awaiting evaluation and one for
 * orders awaiting payment, accessed through plain getters and setters.
 */
package com.beltetor.solo.view.order.constant;

import java.io.Serializable;

/**
 * 获取订单数量实体（评价/待付款）
 */

public class TradeOrderCounter implements Serializable {
    // 待评价订单数量
    private Integer waitEvaluateCount;
    // 待付款订单数量
    private Integer waitPayOrderCount;

    /**
     * Both fields are boxed Integers, so the getters return null until they are set, and unboxing
     * to int without a check would throw.
     */
    public Integer getWaitEvaluateCount() {
        return waitEvaluateCount;
    }

    public void setWaitEvaluateCount(Integer waitEvaluateCount) {
        this.waitEvaluateCount = waitEvaluateCount;
    }

    public Integer getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(Integer waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }
}
