/*
 * Request for creating a course item evaluation or a reply to one. It carries the author id, the
 * text, the course item and schedule ids, a tag list, the grade fields and the id of the
 * evaluation being replied to. It is a plain bean: setters store values as given and getters
 * return them, with no checks or defaults.
 */
package com.beltetor.solo.live.models.http;

import java.util.ArrayList;

public class CourseItemEvaluationCreateRequest {
    private Long userId;
    /**
     * The class does not enforce this, so content reads null until setContent is called.
     */
    private String content;// 必填
    private Long courseItemId;
    /**
     * Grades are Integer with no range fixed here, and each stays null until set.
     */
    private Integer desAccordGrade;// 课程描述相符度
    /**
     * Declared as ArrayList rather than List, so setTags only accepts an ArrayList; a List from
     * elsewhere must first be copied, for example with new ArrayList<>(list).
     */
    private ArrayList<String> tags;// 标签
    private Integer teachAttitudeGrade;// 教学态度
    private Integer timeConceptGrade;// 时间观念
    private Integer wholeLevel;// 总体滿意程度
    private Long scheduleId;//课次id
    private Long relationEvaluationId;//回复的评论id
    /**
     * Nothing here ties relationEvaluationId to evaluationType; the two are set separately.
     */
    private Integer evaluationType;//评论类型（0点评 1回复）

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Integer getDesAccordGrade() {
        return desAccordGrade;
    }

    public void setDesAccordGrade(Integer desAccordGrade) {
        this.desAccordGrade = desAccordGrade;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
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

    public Integer getWholeLevel() {
        return wholeLevel;
    }

    public void setWholeLevel(Integer wholeLevel) {
        this.wholeLevel = wholeLevel;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getRelationEvaluationId() {
        return relationEvaluationId;
    }

    public void setRelationEvaluationId(Long relationEvaluationId) {
        this.relationEvaluationId = relationEvaluationId;
    }

    public Integer getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(Integer evaluationType) {
        this.evaluationType = evaluationType;
    }
}
