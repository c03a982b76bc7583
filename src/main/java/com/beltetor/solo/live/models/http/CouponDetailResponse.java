/*
 * Groups a user's coupon information with the course item entries it relates to; unlike most
 * classes here, it does not implement Serializable.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CouponDetailResponse {

    private UserCouponInfoResponse userCouponInfo;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * this getter.
     */
    private List<CourseItemInfoResponse> courseItemInfoResponseList;//某一个课程下的试听课内容

    public UserCouponInfoResponse getUserCouponInfo() {
        return userCouponInfo;
    }

    public void setUserCouponInfo(UserCouponInfoResponse userCouponInfo) {
        this.userCouponInfo = userCouponInfo;
    }

    public List<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(List<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }
}
