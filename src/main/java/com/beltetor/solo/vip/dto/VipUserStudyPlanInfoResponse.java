package com.beltetor.solo.vip.dto;

import java.io.Serializable;

/**
 * A user's study plan: id, category and today's study duration (ms).
 */
public class VipUserStudyPlanInfoResponse implements Serializable {

    private Long id;
    private Long categoryId;
    private String categoryName;
    private Long dayRealStudyDuration;
    private VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getDayRealStudyDuration() {
        return dayRealStudyDuration;
    }

    public void setDayRealStudyDuration(Long dayRealStudyDuration) {
        this.dayRealStudyDuration = dayRealStudyDuration;
    }

    public VipStudyPlanModelInfoResponse getVipStudyPlanModelInfoResponse() {
        return vipStudyPlanModelInfoResponse;
    }

    public void setVipStudyPlanModelInfoResponse(VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse) {
        this.vipStudyPlanModelInfoResponse = vipStudyPlanModelInfoResponse;
    }
}
