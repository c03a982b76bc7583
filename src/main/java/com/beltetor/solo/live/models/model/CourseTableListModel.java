/*
 * Groups the course table entries for one schedule date, with flags for on-sale and teacher
 * status. The boolean fields are named isOnSale and isTeacher, but their accessors follow the
 * is/set pattern (isOnSale/setOnSale, isTeacher/setTeacher). A bean-based JSON mapper therefore
 * uses the property names onSale and teacher.
 */
package com.beltetor.solo.live.models.model;

import java.util.Date;
import java.util.List;

public class CourseTableListModel {
    private Date scheduleDate;
    /**
     * Element type is CourseTableItemModel, so each entry also carries its dataPosition.
     */
    private List<CourseTableItemModel> courseItemBaseContentSkuScheduleResponseList;
    private boolean isOnSale;
    private boolean isTeacher;


    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }

    public Date getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(Date scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public List<CourseTableItemModel> getCourseItemBaseContentSkuScheduleResponseList() {
        return courseItemBaseContentSkuScheduleResponseList;
    }

    public void setCourseItemBaseContentSkuScheduleResponseList(List<CourseTableItemModel> courseItemBaseContentSkuScheduleResponseList) {
        this.courseItemBaseContentSkuScheduleResponseList = courseItemBaseContentSkuScheduleResponseList;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }
}
