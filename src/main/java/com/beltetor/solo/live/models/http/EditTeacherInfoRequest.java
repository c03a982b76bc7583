package com.beltetor.solo.live.models.http;

import java.util.ArrayList;

public class EditTeacherInfoRequest {
    /**
     * 擅长领域
     */
    private String majorField;

    /**
     * 个人标签
     */
    private ArrayList<String> teacherTag;

    public String getMajorField() {
        return majorField;
    }

    public void setMajorField(String majorField) {
        this.majorField = majorField;
    }

    public ArrayList<String> getTeacherTag() {
        return teacherTag;
    }

    public void setTeacherTag(ArrayList<String> teacherTag) {
        this.teacherTag = teacherTag;
    }
}
