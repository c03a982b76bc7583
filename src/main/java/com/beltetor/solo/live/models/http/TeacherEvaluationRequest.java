package com.beltetor.solo.live.models.http;

public class TeacherEvaluationRequest {
    private Long teacherUserId;

    private String content;

    public Long getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(Long teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
