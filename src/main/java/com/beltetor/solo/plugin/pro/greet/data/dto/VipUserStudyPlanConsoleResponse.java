/*
 * Carries the console data for the user's current VIP study plan, as returned by the console
 * endpoint and handed to the view by the presenter. The presenter also reads isLocked from it to
 * decide on the first-time guides. Every numeric and flag field is a boxed type, so any of them
 * can be null, and readers must check before unboxing.
 */
package com.beltetor.solo.plugin.pro.greet.data.dto;

import java.io.Serializable;

/**
 * Serializable, so a whole response can be stored or passed with standard Java serialization.
 * showFirstGuideActivity takes the full object rather than single fields.
 */
public class VipUserStudyPlanConsoleResponse implements Serializable {
    /**
     * 用户头像
     */
    private String headPic;

    /**
     * 用户昵称
     */
    private String nickTitle;

    /**
     * 目标学习时长
     */
    private Long targetStudyDuration;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 学习类目id
     */
    private Long categoryId;

    /**
     * 学习类目name
     */
    private String categoryName;

    /**
     * 当前学习计划id
     */
    private Long planId;

    /**
     * 当前学习计划总章节数
     */
    private Integer chapterCount;

    /**
     * 当前学习进行到第几章
     */
    private Integer chapterIndex;

    /**
     * 当前学习计划标题
     */
    private String title;

    /**
     * 当前学习计划简介
     */
    private String des;

    /**
     * 当前学习计划已完成的学习时长
     */
    private Long studyDuration;

    /**
     * 当前学习计划目标
     */
    private String targetDes;

    /**
     * 当前学习计划能力模型
     */
    private String modelDes;

    /**
     * 当前学习计划能力模型VIP学员可立即设置时文案
     */
    private String vipSetMenuDes;

    /**
     * 当前学习计划能力模型VIP专享折扣时文案
     */
    private String vipDisCountDes;

    /**
     * 当前学习计划能力模型VIP专享折扣时链接
     */
    private String purchaseUrl;

    /**
     * 学习计划背景图
     */
    private String backgroundPic;

    /**
     * 当前学习计划是否可调整计划
     */
    private Integer canAdjustStudyPlan;

    /**
     * 当前学习计划可调整计划时弹窗文案
     */
    private String adjustStudyPlanDes;

    /**
     * 是否为试用课程
     */
    private Boolean isTrialCourse;

    /**
     * 群qr code
     */
    private String groupQrCode;

    /**
     * 群名
     */
    private String groupName;

    /**
     * 群qr code 图标
     */
    private String groupQrCodeIcon;

    /**
     * 当前计划是否锁定，1：是
     */
    private Integer isLocked;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getNickTitle() {
        return nickTitle;
    }

    public void setNickTitle(String nickTitle) {
        this.nickTitle = nickTitle;
    }

    /**
     * Returned as a boxed Long with no unit fixed here. Compare it with getStudyDuration only
     * after checking both for null.
     */
    public Long getTargetStudyDuration() {
        return targetStudyDuration;
    }

    public void setTargetStudyDuration(Long targetStudyDuration) {
        this.targetStudyDuration = targetStudyDuration;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    /**
     * Together with getChapterIndex this gives plan progress, for example index 3 with count 10.
     * Nothing here enforces a range between the two, so don't assume the index is at most the
     * count.
     */
    public Integer getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        this.chapterCount = chapterCount;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    /**
     * A boxed Long in the same unit as the target duration. For example, 1800 studied against a
     * target of 3600 is half the target, whatever that unit is.
     */
    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public String getTargetDes() {
        return targetDes;
    }

    public void setTargetDes(String targetDes) {
        this.targetDes = targetDes;
    }

    public String getModelDes() {
        return modelDes;
    }

    public void setModelDes(String modelDes) {
        this.modelDes = modelDes;
    }

    public String getVipSetMenuDes() {
        return vipSetMenuDes;
    }

    public void setVipSetMenuDes(String vipSetMenuDes) {
        this.vipSetMenuDes = vipSetMenuDes;
    }

    public String getVipDisCountDes() {
        return vipDisCountDes;
    }

    public void setVipDisCountDes(String vipDisCountDes) {
        this.vipDisCountDes = vipDisCountDes;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    /**
     * An Integer flag rather than a Boolean, so callers must null-check it and compare it with a
     * value. getAdjustStudyPlanDes holds the matching popup text.
     */
    public Integer getCanAdjustStudyPlan() {
        return canAdjustStudyPlan;
    }

    public void setCanAdjustStudyPlan(Integer canAdjustStudyPlan) {
        this.canAdjustStudyPlan = canAdjustStudyPlan;
    }

    public String getAdjustStudyPlanDes() {
        return adjustStudyPlanDes;
    }

    public void setAdjustStudyPlanDes(String adjustStudyPlanDes) {
        this.adjustStudyPlanDes = adjustStudyPlanDes;
    }

    /**
     * The accessor pair drops the "is" prefix from the isTrialCourse field. It returns a Boolean
     * that may be null, so test it with Boolean.TRUE.equals rather than unboxing it.
     */
    public Boolean getTrialCourse() {
        return isTrialCourse;
    }

    /**
     * No "this." qualifier is needed, because the parameter name trialCourse differs from the
     * field name isTrialCourse.
     */
    public void setTrialCourse(Boolean trialCourse) {
        isTrialCourse = trialCourse;
    }

    /**
     * The group QR code fields match those in ProUserStudyPlanLockVO, which also carries
     * groupQrCode and groupQrCodeIcon.
     */
    public String getGroupQrCode() {
        return groupQrCode;
    }

    public void setGroupQrCode(String groupQrCode) {
        this.groupQrCode = groupQrCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupQrCodeIcon() {
        return groupQrCodeIcon;
    }

    public void setGroupQrCodeIcon(String groupQrCodeIcon) {
        this.groupQrCodeIcon = groupQrCodeIcon;
    }

    /**
     * The presenter treats only the value 1 as locked; null, 0 or any other value counts as
     * unlocked. A locked plan suppresses both first-time guides by marking them as shown.
     */
    public Integer getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Integer isLocked) {
        this.isLocked = isLocked;
    }
}
