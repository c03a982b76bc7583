/*
 * Names a course category, a lesson position within it and an optional coupon for an audition
 * request. It is a plain Serializable bean whose three boxed fields are null until set.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemWithAuditionRequest implements Serializable {


    /**
     * long 优惠券id
     */
    private Long couponId;

    /**
     * long 课程id
     */
    private Long courseCategoryId;

    /**
     * int 课程第几节
     */
    private Integer courseItemOrder;



    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    /**
     * Returns null when no order was set, so callers comparing it as an int must check first.
     */
    public Integer getCourseItemOrder() {
        return courseItemOrder;
    }

    public void setCourseItemOrder(Integer courseItemOrder) {
        this.courseItemOrder = courseItemOrder;
    }


}
