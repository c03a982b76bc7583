/*
 * Holds the study-info response for one plan, fetched by the endpoint that sets its own timeout
 * headers. Every field is boxed, so a value missing from the response is null rather than zero,
 * and the first-finish flag is an Integer that cannot be tested as a boolean directly.
 */
package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;

public class VipUserStudyPlanStudyInfoResponse implements Serializable {
    /**
     * 计划id
     */
    private Long planId;

    /**
     * 今日是否首次完成学习
     */
    private Integer isFirstFinish;

    /**
     * 今日实际学习时长
     */
    private Long dayRealStudyDuration;
    /**
     * 今日目标学习时长
     */
    private Long targetStudyDuration;

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    /**
     * Returns the raw Integer; it may be null, and the class defines no constants for its values.
     */
    public Integer getIsFirstFinish() {
        return isFirstFinish;
    }

    public void setIsFirstFinish(Integer isFirstFinish) {
        this.isFirstFinish = isFirstFinish;
    }

    public Long getDayRealStudyDuration() {
        return dayRealStudyDuration;
    }

    public void setDayRealStudyDuration(Long dayRealStudyDuration) {
        this.dayRealStudyDuration = dayRealStudyDuration;
    }

    public Long getTargetStudyDuration() {
        return targetStudyDuration;
    }

    public void setTargetStudyDuration(Long targetStudyDuration) {
        this.targetStudyDuration = targetStudyDuration;
    }
}
