/*
 * Describes one evaluation as shown to users: the author's icon data, grade, text, creation time,
 * tags, an id, an optional teacher reply and display flags. An evaluation can nest a follow-up of
 * the same type through additionalEvaluation. Getters and setters pass references through
 * unchanged.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.TeacherCourseItemEvaluationReplyResponse;
import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.Date;

public class EvaluationResponse implements Serializable {
    private UserIconResponse userIconResponse;

    private Float grade;
    private String content;
    private String desc;
    private Date gmtCreate;
    private String tagDesc;
    private Long evaluationId;
    /**
     * Self-referencing, so a follow-up evaluation can carry its own follow-up, and code walking
     * the chain must stop at null.
     */
    private EvaluationResponse additionalEvaluation;

    /**
     * 老师回复
     */
    private TeacherCourseItemEvaluationReplyResponse teacherReply;

    /**
     * int 是否可回复
     */
    private Integer isCanReply = 0;

    /**
     * 是否高亮
     */
    private int isHighLight = 0;

    /**
     * A primitive int defaulting to 0, unlike the boxed isCanReply, so it is never null.
     */
    public int getIsHighLight() {
        return isHighLight;
    }

    /**
     * Passing a null Integer here unboxes it and throws NullPointerException before the field
     * changes.
     */
    public void setIsHighLight(int isHighLight) {
        this.isHighLight = isHighLight;
    }

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    /**
     * The grade is a boxed Float and is null when no grade was set.
     */
    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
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

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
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

    public EvaluationResponse getAdditionalEvaluation() {
        return additionalEvaluation;
    }

    public void setAdditionalEvaluation(EvaluationResponse additionalEvaluation) {
        this.additionalEvaluation = additionalEvaluation;
    }

    public TeacherCourseItemEvaluationReplyResponse getTeacherReply() {
        return teacherReply;
    }

    public void setTeacherReply(TeacherCourseItemEvaluationReplyResponse teacherReply) {
        this.teacherReply = teacherReply;
    }

    /**
     * Returns 0 by default from the initialiser, but a setter call with null makes it return null.
     */
    public Integer getIsCanReply() {
        return isCanReply;
    }

    public void setIsCanReply(Integer isCanReply) {
        this.isCanReply = isCanReply;
    }
}
