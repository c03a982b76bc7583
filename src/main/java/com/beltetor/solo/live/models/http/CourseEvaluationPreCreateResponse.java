package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationPreCreateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 评分等级描述
     */
    private List<GradeCommonResponse> courseGradeCommonResponseList;

    /**
     * 可选评价标签
     */
    private ArrayList<EvaluationTagResponse> teacherEvaluationTagResponseList;

    public List<GradeCommonResponse> getCourseGradeCommonResponseList() {
        return courseGradeCommonResponseList;
    }

    public void setCourseGradeCommonResponseList(List<GradeCommonResponse> courseGradeCommonResponseList) {
        this.courseGradeCommonResponseList = courseGradeCommonResponseList;
    }

    public ArrayList<EvaluationTagResponse> getTeacherEvaluationTagResponseList() {
        return teacherEvaluationTagResponseList;
    }

    public void setTeacherEvaluationTagResponseList(ArrayList<EvaluationTagResponse> teacherEvaluationTagResponseList) {
        this.teacherEvaluationTagResponseList = teacherEvaluationTagResponseList;
    }
}
