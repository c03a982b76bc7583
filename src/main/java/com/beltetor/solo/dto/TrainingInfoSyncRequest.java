package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Training time of a chapter or set to sync to the server (kept locally until sent).
 */
public class TrainingInfoSyncRequest implements Serializable {

    private Long courseId;
    private Long categoryId;
    private Long setId;
    private Integer levelType;
    private Long levelTypeId;
    private Date beginTime;
    private Long totalTime;
    private Integer isFinished;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public Integer getLevelType() {
        return levelType;
    }

    public void setLevelType(Integer levelType) {
        this.levelType = levelType;
    }

    public Long getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(Long levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }
}
