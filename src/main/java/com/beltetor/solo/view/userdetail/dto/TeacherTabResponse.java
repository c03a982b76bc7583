package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.live.models.http.TeacherLevelResponse;

import java.io.Serializable;

/**
 * 用户主页的老师 tab：老师 id、教授类目的说明和老师等级
 */
public class TeacherTabResponse implements Serializable {

    private Long userId;

    private String categoryDesc;

    private TeacherLevelResponse teacherLevelResponse;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public TeacherLevelResponse getTeacherLevelResponse() {
        return teacherLevelResponse;
    }

    public void setTeacherLevelResponse(TeacherLevelResponse teacherLevelResponse) {
        this.teacherLevelResponse = teacherLevelResponse;
    }
}
