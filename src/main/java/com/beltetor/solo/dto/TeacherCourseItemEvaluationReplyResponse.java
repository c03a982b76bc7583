package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class TeacherCourseItemEvaluationReplyResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String content;

    private Date gmtCreate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
