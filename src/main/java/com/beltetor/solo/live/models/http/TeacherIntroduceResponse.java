package com.beltetor.solo.live.models.http;

import java.util.List;

public class TeacherIntroduceResponse extends CourseItemTeacherSummaryBaseResponse {
    private Long userId;

    private String majorField;

    private List<String> teacherTag;

    private List<CourseCategoryResponse> courseCategoryResponseList;

    private List<TeacherVerifyMiniResponse> teacherVerifyMiniList;

    private List<TeacherExcellentStudentResponse> teacherExcellentStudentList;

    private List<TeacherExperienceResponse> teacherExperienceList;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMajorField() {
        return majorField;
    }

    public void setMajorField(String majorField) {
        this.majorField = majorField;
    }

    public List<String> getTeacherTag() {
        return teacherTag;
    }

    public void setTeacherTag(List<String> teacherTag) {
        this.teacherTag = teacherTag;
    }

    public List<CourseCategoryResponse> getCourseCategoryResponseList() {
        return courseCategoryResponseList;
    }

    public void setCourseCategoryResponseList(List<CourseCategoryResponse> courseCategoryResponseList) {
        this.courseCategoryResponseList = courseCategoryResponseList;
    }

    public List<TeacherVerifyMiniResponse> getTeacherVerifyMiniList() {
        return teacherVerifyMiniList;
    }

    public void setTeacherVerifyMiniList(List<TeacherVerifyMiniResponse> teacherVerifyMiniList) {
        this.teacherVerifyMiniList = teacherVerifyMiniList;
    }

    public List<TeacherExcellentStudentResponse> getTeacherExcellentStudentList() {
        return teacherExcellentStudentList;
    }

    public void setTeacherExcellentStudentList(List<TeacherExcellentStudentResponse> teacherExcellentStudentList) {
        this.teacherExcellentStudentList = teacherExcellentStudentList;
    }

    public List<TeacherExperienceResponse> getTeacherExperienceList() {
        return teacherExperienceList;
    }

    public void setTeacherExperienceList(List<TeacherExperienceResponse> teacherExperienceList) {
        this.teacherExperienceList = teacherExperienceList;
    }
}
