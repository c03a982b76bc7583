package com.beltetor.solo.live.models.http;

public class AuditionCouponUseResponse {
    /**
     * 1:进入直播 2:观看回放
     */
    private Integer type;

    private Long scheduleId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
