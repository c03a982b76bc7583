package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class TeacherVerifyMiniResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseCategoryId;

    private String courseCategoryName;

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }
}
