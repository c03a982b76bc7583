/*
 * Holds the earning figures for one scheduled live session of a course item, as plain fields each
 * read and written through a getter and setter pair. Gross and credited amounts sit side by side
 * for sign-ups and for rewards, with a combined credited amount beside them. Nothing in the class
 * computes one amount from another, so whoever fills it must keep them consistent. The earning
 * flag starts at 1 on every new instance.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.Date;

public class TeacherCourseItemSkuScheduleEarningResponse {
    private String earningDesc;  //直播课收益描述

    private String liveDesc;  //上课情况

    private Date startTime;  //上课时间(时分秒）

    /**
     * Boxed Float, so it stays null until set; a reader must handle null rather than assume 0.
     */
    private Float commissionProportion;//老师课程提成比例（单品）

    private Money signupAmount;// 报名金额（元）

    private Money signupInAccountAmount;//报名入账金额（元）

    private Money rewardAmount; // 打赏金额

    private Money rewardInAccountAmount;//打赏入账金额（元）

    private Money inAccountAmount;//入账金额（分）

    /**
     * Defaults to 1 rather than null, so a response built without calling setHasEarning reports
     * that a credited record exists; a caller with no record must set 0 explicitly.
     */
    private Integer hasEarning = 1;//是否有入账记录 1：有，0：没有

    public Money getInAccountAmount() {
        return inAccountAmount;
    }

    public void setInAccountAmount(Money inAccountAmount) {
        this.inAccountAmount = inAccountAmount;
    }

    public Integer getHasEarning() {
        return hasEarning;
    }

    public void setHasEarning(Integer hasEarning) {
        this.hasEarning = hasEarning;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Float getCommissionProportion() {
        return commissionProportion;
    }

    public void setCommissionProportion(Float commissionProportion) {
        this.commissionProportion = commissionProportion;
    }

    public Money getSignupAmount() {
        return signupAmount;
    }

    public void setSignupAmount(Money signupAmount) {
        this.signupAmount = signupAmount;
    }

    public Money getSignupInAccountAmount() {
        return signupInAccountAmount;
    }

    public void setSignupInAccountAmount(Money signupInAccountAmount) {
        this.signupInAccountAmount = signupInAccountAmount;
    }

    public Money getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Money rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public Money getRewardInAccountAmount() {
        return rewardInAccountAmount;
    }

    public void setRewardInAccountAmount(Money rewardInAccountAmount) {
        this.rewardInAccountAmount = rewardInAccountAmount;
    }

    public String getEarningDesc() {
        return earningDesc;
    }

    public void setEarningDesc(String earningDesc) {
        this.earningDesc = earningDesc;
    }
}
