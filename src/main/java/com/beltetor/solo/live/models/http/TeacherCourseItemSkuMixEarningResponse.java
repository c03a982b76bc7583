/*
 * Describes one row of a mixed earning detail, pairing a student's icon with a schedule's live
 * description, start time and money figures for signup, reward and the credited share of each. The
 * field comments record how the per-schedule reward share and hasEarning are derived, yet the
 * class only stores the results. hasEarning starts at 1, so a row counts as having earnings unless
 * a caller sets 0. earningType is 1 for signup or 2 for course end per its comment and is not
 * checked.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserIconResponse;

import java.util.Date;

/**
 * 收益详情混合(单对多课程)
 */
public class TeacherCourseItemSkuMixEarningResponse {

    /**
     * Student user shown on this row, null until set.
     */
    private UserIconResponse userIconResponse;
    /**
     * 直播描述
     */
    private String liveDesc;
    /**
     * 时间
     */
    private Date startTime;

    /**
     * 期次收益
     */
    private Money inAccountAmount;

    /**
     * 收益比例
     */
    private Float commissionProportion;

    /**
     * 报名
     */
    private Money signupAmount;
    /**
     * 报名期次收益
     */
    private Money signupInAccountAmount;
    /**
     * 奖励
     */
    private Money rewardAmount;

    /**
     * 是否有收益(如当前学生上课天数是1天，目前老师已奖励3千,
     * 可预计到账收益=(3千-1千)x30%
     *              = 0
     * 所以0是没有收益1是有收益)
     */
    private Integer hasEarning = 1;

    /**
     * 学生期次应得奖励（一）
     */
    private Money rewardInAccountAmount;

    /**
     * 描述
     * 学员总共上过?天课
     * 学生期次应得奖励（一）=（老师发放给学员红包的总金额-已退款给学员的红包总金额）X 经营奖励比例（50%）/对应的天数
     */
    private String earningDesc;

    /**
     * 类型
     * 1: 报名
     * 2: 结课
     */
    private Integer earningType;

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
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

    /**
     * Holds the schedule's credited total; it is set independently of signupInAccountAmount and
     * rewardInAccountAmount, and the class does not add them up.
     */
    public Money getInAccountAmount() {
        return inAccountAmount;
    }

    public void setInAccountAmount(Money inAccountAmount) {
        this.inAccountAmount = inAccountAmount;
    }

    /**
     * Stored as a Float with no scale rule here, so whether 30% arrives as 0.3 or 30 depends on
     * the code that fills it.
     */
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

    /**
     * Returns 1 unless set, because the field starts at 1; 0 marks a row whose expected credit
     * works out to nothing, as in the field comment's example.
     */
    public Integer getHasEarning() {
        return hasEarning;
    }

    public void setHasEarning(Integer hasEarning) {
        this.hasEarning = hasEarning;
    }

    /**
     * Returns the raw code, or null until set; values other than 1 and 2 are not rejected.
     */
    public Integer getEarningType() {
        return earningType;
    }

    public void setEarningType(Integer earningType) {
        this.earningType = earningType;
    }
}
