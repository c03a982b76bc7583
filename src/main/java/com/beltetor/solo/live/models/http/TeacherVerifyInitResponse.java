/*
 * Bundles the data for starting a teacher review: the course categories to choose from, the
 * teacher's earlier review submissions, and an example of the teacher card. Each part is a
 * separate field with a plain getter and setter, and nothing links them.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

/**
 * 结果类
 */
public class TeacherVerifyInitResponse implements Serializable {

    /**
     * Course categories offered for the application; like the other two fields, it is null until
     * its setter runs.
     */
    private List<CourseCategoryResponse> courseCategoryResponseList;
    //提交审核审核记录
    private List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList;
    //老师审核示例
    private TeacherCardExampleResponse teacherCardExampleResponse;

    public TeacherCardExampleResponse getTeacherCardExampleResponse() {
        return teacherCardExampleResponse;
    }

    public void setTeacherCardExampleResponse(TeacherCardExampleResponse teacherCardExampleResponse) {
        this.teacherCardExampleResponse = teacherCardExampleResponse;
    }

    public List<TeacherVerifyMiniResponse> getTeacherVerifyMiniResponseList() {
        return teacherVerifyMiniResponseList;
    }

    public void setTeacherVerifyMiniResponseList(List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList) {
        this.teacherVerifyMiniResponseList = teacherVerifyMiniResponseList;
    }

    public List<CourseCategoryResponse> getCourseCategoryResponseList() {

        return courseCategoryResponseList;
    }

    public void setCourseCategoryResponseList(List<CourseCategoryResponse> courseCategoryResponseList) {
        this.courseCategoryResponseList = courseCategoryResponseList;
    }
}
