package com.beltetor.solo.live.models.http;

public class UserCouponWithScheduleResponse extends UserCouponInfoResponse {
    /**
     * 可使用的课次
     */
    private Long scheduleId;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
