package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The data for the share image of a finished training: totals, tip, QR code, category icon and the sharing user.
 */
public class TrainingForwardImgResponse implements Serializable {

    private String tips;
    private Integer accumulationTrainingCount;
    private Long trainingTime;
    private Integer completedTrainingCount;
    private String qrCode;
    private String categoryIcon;
    private UserShareResponse userShareResponse;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Integer getAccumulationTrainingCount() {
        return accumulationTrainingCount;
    }

    public void setAccumulationTrainingCount(Integer accumulationTrainingCount) {
        this.accumulationTrainingCount = accumulationTrainingCount;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public Integer getCompletedTrainingCount() {
        return completedTrainingCount;
    }

    public void setCompletedTrainingCount(Integer completedTrainingCount) {
        this.completedTrainingCount = completedTrainingCount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public UserShareResponse getUserShareResponse() {
        return userShareResponse;
    }

    public void setUserShareResponse(UserShareResponse userShareResponse) {
        this.userShareResponse = userShareResponse;
    }
}
