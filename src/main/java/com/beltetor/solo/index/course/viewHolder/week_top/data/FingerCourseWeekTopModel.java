/*
 * Course item response plus an optional custom cover image, which the week-top item view loads in
 * place of the inherited cover whenever it is non-null.
 */
package com.beltetor.solo.index.course.viewHolder.week_top.data;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

public class FingerCourseWeekTopModel extends CourseItemInfoResponse {

    private String customCourseItemCover;

    public String getCustomCourseItemCover() {
        return customCourseItemCover;
    }

    public void setCustomCourseItemCover(String customCourseItemCover) {
        this.customCourseItemCover = customCourseItemCover;
    }
}
