/*
 * Combines the SKU entries that carry their first schedule with the user's coupons that carry
 * schedules into one audition-coupon response, tagged with the same placement code as the
 * description response.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

/**
 * 课程经历试听券信息
 */
public class CourseItemAuditionCouponResponse implements Serializable {

    /**
     * Stores whatever list the setter receives; the two lists are set independently, and nothing
     * ties their lengths or order together.
     */
    private List<CourseItemSkuReadableWithFirstScheduleResponse> skuScheduleResponseList;

    /**
     * 1在课程集，2在支付页
     */
    private Integer type;

    /**
     * Its accessors come before the other fields' accessors, but all of them are plain reads and
     * writes.
     */
    private List<UserCouponWithScheduleResponse> userCouponWithScheduleResponseList;


    public List<UserCouponWithScheduleResponse> getUserCouponWithScheduleResponseList() {
        return userCouponWithScheduleResponseList;
    }

    public void setUserCouponWithScheduleResponseList(List<UserCouponWithScheduleResponse> userCouponWithScheduleResponseList) {
        this.userCouponWithScheduleResponseList = userCouponWithScheduleResponseList;
    }

    public List<CourseItemSkuReadableWithFirstScheduleResponse> getSkuScheduleResponseList() {
        return skuScheduleResponseList;
    }

    public void setSkuScheduleResponseList(List<CourseItemSkuReadableWithFirstScheduleResponse> skuScheduleResponseList) {
        this.skuScheduleResponseList = skuScheduleResponseList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
