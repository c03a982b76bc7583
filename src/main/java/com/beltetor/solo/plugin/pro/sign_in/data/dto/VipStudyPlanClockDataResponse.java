/*
 * Serializable holder for the clock-in data that the server returns for a plan. The presenter
 * passes it unchanged to the view's showSignInData. It carries day counts, descriptive text, a
 * tips object, a link, a background image, study durations with a per-ability breakdown, the
 * plan's category and id, and the user's icon data. Every field is a boxed type or a reference
 * with a plain getter and setter, so any of them may be null when the response leaves it out.
 */
package com.beltetor.solo.plugin.pro.sign_in.data.dto;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;
import java.util.List;

public class VipStudyPlanClockDataResponse implements Serializable {
    /**
     * Integer, not int; a missing value is null, and unboxing it into an int throws.
     */
    private Integer persistClockDay;
    private String clockDes;
    private String currentDay;
    /**
     * The type comes from this same package, so it needs no import.
     */
    private CommonTipsResponse tipsResponse;
    /**
     * May be null or empty. Each entry holds its own label and duration, and either may be null.
     */
    private List<VipStudyPlanAbilityStudyDurationResponse> abilityStudyDuration;
    private Integer totalClockDay;
    private String qrLink;
    private String backgroundPic;
    /**
     * Pairs with maxStudyDuration. Code that relates the two must handle a null on either side and
     * a zero maximum.
     */
    private Long studyDuration;
    private Long maxStudyDuration;
    private Long categoryId;
    private String categoryName;
    /**
     * Boxed, unlike the primitive long that the presenter's clockIn takes, so check it for null
     * before passing it there.
     */
    private Long planId;
    /**
     * Comes from the shared dto package rather than this one.
     */
    private UserIconResponse userIconResponse;

    public Integer getPersistClockDay() {
        return persistClockDay;
    }

    public void setPersistClockDay(Integer persistClockDay) {
        this.persistClockDay = persistClockDay;
    }

    public String getClockDes() {
        return clockDes;
    }

    public void setClockDes(String clockDes) {
        this.clockDes = clockDes;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public CommonTipsResponse getTipsResponse() {
        return tipsResponse;
    }

    public void setTipsResponse(CommonTipsResponse tipsResponse) {
        this.tipsResponse = tipsResponse;
    }

    public List<VipStudyPlanAbilityStudyDurationResponse> getAbilityStudyDuration() {
        return abilityStudyDuration;
    }

    public void setAbilityStudyDuration(List<VipStudyPlanAbilityStudyDurationResponse> abilityStudyDuration) {
        this.abilityStudyDuration = abilityStudyDuration;
    }

    public Integer getTotalClockDay() {
        return totalClockDay;
    }

    public void setTotalClockDay(Integer totalClockDay) {
        this.totalClockDay = totalClockDay;
    }

    public String getQrLink() {
        return qrLink;
    }

    public void setQrLink(String qrLink) {
        this.qrLink = qrLink;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public Long getStudyDuration() {
        return studyDuration;
    }

    public void setStudyDuration(Long studyDuration) {
        this.studyDuration = studyDuration;
    }

    public Long getMaxStudyDuration() {
        return maxStudyDuration;
    }

    public void setMaxStudyDuration(Long maxStudyDuration) {
        this.maxStudyDuration = maxStudyDuration;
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

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }
}
