package com.beltetor.solo.plugin.live.course.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The classes of a course sku on one day of its timetable.
 */
public class CourseItemScheduleWithDateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 上课日期
     */
    private Date scheduleDate;

    /**
     * 当天的课次
     */
    private List<CourseItemBaseContentSkuScheduleResponse> courseItemBaseContentSkuScheduleResponseList;

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public List<CourseItemBaseContentSkuScheduleResponse> getCourseItemBaseContentSkuScheduleResponseList() {
        return courseItemBaseContentSkuScheduleResponseList;
    }

    public void setCourseItemBaseContentSkuScheduleResponseList(List<CourseItemBaseContentSkuScheduleResponse> courseItemBaseContentSkuScheduleResponseList) {
        this.courseItemBaseContentSkuScheduleResponseList = courseItemBaseContentSkuScheduleResponseList;
    }
}
