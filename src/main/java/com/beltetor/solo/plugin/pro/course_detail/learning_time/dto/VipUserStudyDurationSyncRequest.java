package com.beltetor.solo.plugin.pro.course_detail.learning_time.dto;

import java.io.Serializable;

/**
 * One study-time record sent to the server: how long (ms) the user studied a lesson of a chapter
 * of a plan today.
 */
public class VipUserStudyDurationSyncRequest implements Serializable {

    private Long planId;
    private Long chapterId;
    private Integer bizType;
    private Long lessonId;
    private Long studyDuration;

    public VipUserStudyDurationSyncRequest() {
    }

    public VipUserStudyDurationSyncRequest(long planId, long chapterId, int bizType, long lessonId, long studyDuration) {
        this.planId = planId;
        this.chapterId = chapterId;
        this.bizType = bizType;
        this.lessonId = lessonId;
        this.studyDuration = studyDuration;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }
}
