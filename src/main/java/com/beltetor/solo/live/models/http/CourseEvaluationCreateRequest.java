package com.beltetor.solo.live.models.http;

import java.util.ArrayList;

public class CourseEvaluationCreateRequest {
    private long userId;

    private Long scheduleId;

    private Long skuId;

    private String content;

    /**
     * 总体评分
     */
    private Integer wholeLevel;

    /**
     * 描述相符
     */
    private Integer desAccordGrade;

    /**
     * 教学态度
     */
    private Integer teachAttitudeGrade;

    /**
     * 时间观念
     */
    private Integer timeConceptGrade;

    /**
     * 0:评价 1:追评
     */
    private Integer evaluationType;

    /**
     * 追评时对应的评价id
     */
    private Long relationEvaluationId;

    private ArrayList<String> tags;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getWholeLevel() {
        return wholeLevel;
    }

    public void setWholeLevel(Integer wholeLevel) {
        this.wholeLevel = wholeLevel;
    }

    public Integer getDesAccordGrade() {
        return desAccordGrade;
    }

    public void setDesAccordGrade(Integer desAccordGrade) {
        this.desAccordGrade = desAccordGrade;
    }

    public Integer getTeachAttitudeGrade() {
        return teachAttitudeGrade;
    }

    public void setTeachAttitudeGrade(Integer teachAttitudeGrade) {
        this.teachAttitudeGrade = teachAttitudeGrade;
    }

    public Integer getTimeConceptGrade() {
        return timeConceptGrade;
    }

    public void setTimeConceptGrade(Integer timeConceptGrade) {
        this.timeConceptGrade = timeConceptGrade;
    }

    public Integer getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(Integer evaluationType) {
        this.evaluationType = evaluationType;
    }

    public Long getRelationEvaluationId() {
        return relationEvaluationId;
    }

    public void setRelationEvaluationId(Long relationEvaluationId) {
        this.relationEvaluationId = relationEvaluationId;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
