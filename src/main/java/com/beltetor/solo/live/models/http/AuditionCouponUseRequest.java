package com.beltetor.solo.live.models.http;

public class AuditionCouponUseRequest {
    /**
     * 用户试听券id
     */
    private Long userCouponId;

    /**
     * 使用的课次id
     */
    private Long scheduleId;

    public Long getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
