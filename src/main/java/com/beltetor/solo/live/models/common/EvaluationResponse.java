/*
 * Serializable bean for a single evaluation: its text, a tag and a description string, a creation
 * time, a grade, the evaluating user's icon info and an id. Only getters and setters are present;
 * nothing is checked or computed.
 */
package com.beltetor.solo.live.models.common;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.Date;

public class EvaluationResponse implements Serializable {
    private String tagDesc;
    private String content;
    private Date gmtCreate;
    /**
     * Boxed Float, so an absent grade stays null rather than 0; callers unboxing it into a float
     * must check for null first.
     */
    private Float grade;
    private UserIconResponse userIconResponse;
    private String desc;
    /**
     * Boxed Long, null until assigned.
     */
    private Long evaluationId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }
}
