package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class GradeCommonResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer grade;

    private String desc;

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
