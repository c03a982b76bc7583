package com.beltetor.purchase.homework.bo;

import java.io.Serializable;

/**
 * A value-added course with homework that the user bought. status 1 means homework is still open.
 */
public class HomeworkCourse implements Serializable {

    private Long homeworkCourseId;
    private String name;
    private Integer status;

    public Long getHomeworkCourseId() {
        return homeworkCourseId;
    }

    public void setHomeworkCourseId(Long homeworkCourseId) {
        this.homeworkCourseId = homeworkCourseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
