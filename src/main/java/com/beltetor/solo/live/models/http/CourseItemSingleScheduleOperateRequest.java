package com.beltetor.solo.live.models.http;

import java.util.Date;

public class CourseItemSingleScheduleOperateRequest extends CourseItemScheduleOperateBaseRequest {
    /**
     * 上课日期
     */
    private Date scheduleDate;

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
