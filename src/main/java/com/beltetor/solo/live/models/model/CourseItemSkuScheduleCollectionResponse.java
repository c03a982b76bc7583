/*
 * Response wrapper holding a list of per-date course table entries plus a tip string. Both come
 * back null when the payload omits them, so check the list before iterating it.
 */
package com.beltetor.solo.live.models.model;

import java.util.List;

public class CourseItemSkuScheduleCollectionResponse {
    private List<CourseTableListModel> courseItemSkuScheduleWithDateResponseList;
    private String tip;

    public List<CourseTableListModel> getCourseItemSkuScheduleWithDateResponseList() {
        return courseItemSkuScheduleWithDateResponseList;
    }

    public void setCourseItemSkuScheduleWithDateResponseList(List<CourseTableListModel> courseItemSkuScheduleWithDateResponseList) {
        this.courseItemSkuScheduleWithDateResponseList = courseItemSkuScheduleWithDateResponseList;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
