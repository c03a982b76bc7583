/*
 * Serializable request payload naming a user's video end event by business type, end time, course
 * item, schedule and user. Every field is a boxed wrapper, so any of them can be left unset and
 * reads back as null rather than 0. The payload holds no logic; callers fill it through the
 * setters.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class UserVideoEndRequest implements Serializable {
    private Integer bizType;
    private Long endTime;
    private Long courseItemId;
    private Long scheduleId;
    private Long userId;

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
