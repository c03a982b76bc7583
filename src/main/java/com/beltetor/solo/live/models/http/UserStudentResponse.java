/*
 * Holds a student's statistics and group status. These are reward and sign-up counts with their
 * Money amounts, whether the student is muted in the group with the mute's type and description,
 * and whether a call with the teacher is in progress. The two status flags default to 0, so an
 * unset status reads as not muted and not calling. The counts, amounts and mute details stay null
 * until set.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;

public class UserStudentResponse implements Serializable{
    /**
     * 点赞老师人数
     */
    private Long rewardTeacherCount;

    /**
     * 点赞老师金额，分
     */
    private Money rewardTeacherAmount;

    /**
     * 报名直播课人数
     */
    private Long signUpCourseCount;

    /**
     * 报名直播课金额
     */
    private Money signUpCourseAmount;

    /**
     * 是否被禁言
     */
    private Integer isForbiddenInGroup = 0;

    /**
     * 是否正在和老师通话（包括电话通话和语音通话）
     */
    private Integer isCallingTeacherInGroup = 0;

    /**
     * 禁言类型
     */
    private Integer forbiddenType;

    /**
     * 禁言描述信息
     */
    private String forbiddenDesc;

    /**
     * Each count is a Long while its amount is Money; they are set separately, so nothing keeps a
     * count and its amount consistent.
     */
    public Long getRewardTeacherCount() {
        return rewardTeacherCount;
    }

    public void setRewardTeacherCount(Long rewardTeacherCount) {
        this.rewardTeacherCount = rewardTeacherCount;
    }

    public Money getRewardTeacherAmount() {
        return rewardTeacherAmount;
    }

    public void setRewardTeacherAmount(Money rewardTeacherAmount) {
        this.rewardTeacherAmount = rewardTeacherAmount;
    }

    public Long getSignUpCourseCount() {
        return signUpCourseCount;
    }

    public void setSignUpCourseCount(Long signUpCourseCount) {
        this.signUpCourseCount = signUpCourseCount;
    }

    public Money getSignUpCourseAmount() {
        return signUpCourseAmount;
    }

    public void setSignUpCourseAmount(Money signUpCourseAmount) {
        this.signUpCourseAmount = signUpCourseAmount;
    }

    /**
     * Returns 0 unless set, because the field is initialised to 0 rather than left null.
     */
    public Integer getIsForbiddenInGroup() {
        return isForbiddenInGroup;
    }

    public void setIsForbiddenInGroup(Integer isForbiddenInGroup) {
        this.isForbiddenInGroup = isForbiddenInGroup;
    }

    /**
     * forbiddenType and forbiddenDesc are independent of isForbiddenInGroup, and nothing clears
     * them when the flag is 0, so readers should check the flag first.
     */
    public Integer getForbiddenType() {
        return forbiddenType;
    }

    public void setForbiddenType(Integer forbiddenType) {
        this.forbiddenType = forbiddenType;
    }

    public String getForbiddenDesc() {
        return forbiddenDesc;
    }

    public void setForbiddenDesc(String forbiddenDesc) {
        this.forbiddenDesc = forbiddenDesc;
    }

    public Integer getIsCallingTeacherInGroup() {
        return isCallingTeacherInGroup;
    }

    public void setIsCallingTeacherInGroup(Integer isCallingTeacherInGroup) {
        this.isCallingTeacherInGroup = isCallingTeacherInGroup;
    }
}
