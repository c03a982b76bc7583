/*
 * Adds the confirmation details for a course sign-up payment on top of PaySuccessRequest: order,
 * course item, user coupon, price-package sku and whether the purse is used. All fields are boxed
 * and null until set.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.PaySuccessRequest;

public class CourseSignUpConfirm extends PaySuccessRequest {

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 课程id
     */
    private Long courseItemId;

    /**
     * 用户优惠券id
     */
    private Long userCouponId;

    /**
     * 是否使用钱包
     */
    private Boolean usePurse;

    /**
     * 课程价格套餐id
     */
    private Long skuId;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the boxed Boolean as stored, so null means unset, and using it in a condition
     * without a null check throws NullPointerException.
     */
    public Boolean getUsePurse() {
        return usePurse;
    }

    public void setUsePurse(Boolean usePurse) {
        this.usePurse = usePurse;
    }

    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }
}
