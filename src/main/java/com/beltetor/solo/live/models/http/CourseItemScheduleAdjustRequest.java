/*
 * Describes a request to move one schedule of a course item to a new start time. The schedule is
 * identified by course item, SKU and schedule id together with the acting user. It is Serializable
 * and holds only accessor pairs.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;

/**
 * 小节调整请求
 */
public class CourseItemScheduleAdjustRequest implements Serializable {

    /**
     * 课程id
     */
    private Long courseItemId;

    /**
     * skuId
     */
    private Long skuId;

    /**
     * 需要调整的小节id
     */
    private Long scheduleId;

    /**
     * 调整后指定的日期和时间
     */
    private Date adjustedStartTime;

    /**
     * 用户Id
     */
    private Long userId;

    /**
     * 调整方式
     */
    private Integer adjustType = 1;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * adjustedStartTime is a mutable Date stored and returned by reference.
     */
    public Date getAdjustedStartTime() {
        return adjustedStartTime;
    }

    public void setAdjustedStartTime(Date adjustedStartTime) {
        this.adjustedStartTime = adjustedStartTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * adjustType starts at 1, so a request built without calling setAdjustType carries 1, not
     * null. Passing null to the setter replaces that default.
     */
    public Integer getAdjustType() {
        return adjustType;
    }

    public void setAdjustType(Integer adjustType) {
        this.adjustType = adjustType;
    }
}
