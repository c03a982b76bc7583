/*
 * Adds a planned time and a schedule date to the fields of CourseItemScheduleOperateBaseRequest
 * for operating on an experience schedule, and both stay null until set.
 */
package com.beltetor.solo.live.models.http;

import java.util.Date;

public class CourseItemExperienceScheduleOperateRequest extends CourseItemScheduleOperateBaseRequest {

    private Long planningTime;//预计时间

    private Date scheduleDate;

    public Long getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(Long planningTime) {
        this.planningTime = planningTime;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
