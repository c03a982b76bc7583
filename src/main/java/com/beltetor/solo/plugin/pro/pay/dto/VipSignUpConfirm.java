/*
 * Request body that VipPayApi.confirmPay posts to confirm payment of an order, naming the goods,
 * coupon, order, SKU, payment way and whether the purse is used.
 */
package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 报名确认
 */
public class VipSignUpConfirm implements Serializable {

    /**
     * Every field is boxed, so any value left unset stays null rather than 0 or false, and
     * unboxing usePurse or payWay without a check throws NullPointerException.
     */
    private Long goodsId;
    private Long userCouponId;
    private Long orderId;
    private Long skuId;
    private Integer payWay;
    private Boolean usePurse;

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Boolean getUsePurse() {
        return usePurse;
    }

    public void setUsePurse(Boolean usePurse) {
        this.usePurse = usePurse;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }
}
