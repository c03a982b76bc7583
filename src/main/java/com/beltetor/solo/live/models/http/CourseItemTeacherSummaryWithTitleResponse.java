package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemTeacherSummaryWithTitleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CourseItemTeacherSummaryResponse getCourseItemTeacherSummaryResponse() {
        return courseItemTeacherSummaryResponse;
    }

    public void setCourseItemTeacherSummaryResponse(CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse) {
        this.courseItemTeacherSummaryResponse = courseItemTeacherSummaryResponse;
    }
}
