/*
 * Gives a route for an audition-coupon description, plus a type code for where it appears: the
 * course set or the payment page.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 课程经历试听券描述
 *
 */
public class CourseItemAuditionCouponDescResponse implements Serializable{
    /**
     * 跳转路由
     */
    private String descPath;

    /**
     * 1在课程集，2在支付页
     */
    private Integer type;

    public String getDescPath() {
        return descPath;
    }

    public void setDescPath(String descPath) {
        this.descPath = descPath;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
