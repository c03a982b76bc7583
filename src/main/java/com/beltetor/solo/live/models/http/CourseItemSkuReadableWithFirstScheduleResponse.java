package com.beltetor.solo.live.models.http;

public class CourseItemSkuReadableWithFirstScheduleResponse extends CourseItemSkuReadableResponse {
    /**
     * 第一节课次id
     */
    private Long scheduleId;

    /**
     * 1:直播 2:回放
     */
    private Integer scheduleType;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }
}
