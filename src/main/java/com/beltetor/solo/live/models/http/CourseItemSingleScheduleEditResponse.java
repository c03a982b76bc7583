package com.beltetor.solo.live.models.http;

import java.util.Date;

public class CourseItemSingleScheduleEditResponse extends CourseItemBaseScheduleEditResponse {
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
