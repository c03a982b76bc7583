/*
 * Holds a teacher's public profile: rating ratios, level, introduction, video, user id and history
 * figures. The ratios are Float and the level is an Integer, but the lesson count and sign-up
 * count are held as Strings. This class therefore does no arithmetic on them, and any formatting
 * is the caller's job.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * Every field is a String or a boxed number, so default Java serialization covers the whole
 * object.
 */
public class UserTeacherResponse implements Serializable {
    /**
     * 到课率
     */
    private Float attendanceProportion;

    /**
     * 个人介绍
     */
    private String introduction;

    /**
     * 老师等级
     */
    private Integer level;

    /**
     * 好评率
     */
    private Float positiveRatingProportion;

    /**
     * 准点率
     */
    private Float punctualProportion;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 视频介绍
     */
    private String videoShow;
    /**
     * 直播过的课
     */
    private String liveHistoryCount;

    /**
     * 直播过多少课描述
     */
    private String liveHistoryDesc;

    /**
     * 有多少人报过我
     */
    private String signupedHistoryCount;

    public Float getAttendanceProportion() {
        return attendanceProportion;
    }

    public void setAttendanceProportion(Float attendanceProportion) {
        this.attendanceProportion = attendanceProportion;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Level is a bare Integer; this class does not reference the icon details held by
     * TeacherLevelResponse.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Returns the raw ratio; turning it into a percentage string is left to callers, as
     * UserTeacherMiniResponse.getPositiveDesc does for its own copy.
     */
    public Float getPositiveRatingProportion() {
        return positiveRatingProportion;
    }

    public void setPositiveRatingProportion(Float positiveRatingProportion) {
        this.positiveRatingProportion = positiveRatingProportion;
    }

    public Float getPunctualProportion() {
        return punctualProportion;
    }

    public void setPunctualProportion(Float punctualProportion) {
        this.punctualProportion = punctualProportion;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getVideoShow() {
        return videoShow;
    }

    public void setVideoShow(String videoShow) {
        this.videoShow = videoShow;
    }

    /**
     * Returns the String as stored. UserTeacherMiniResponse keeps its count as a Long with a
     * zero-default reader, but here a missing value comes back as null.
     */
    public String getLiveHistoryCount() {
        return liveHistoryCount;
    }

    public void setLiveHistoryCount(String liveHistoryCount) {
        this.liveHistoryCount = liveHistoryCount;
    }

    public String getLiveHistoryDesc() {
        return liveHistoryDesc;
    }

    public void setLiveHistoryDesc(String liveHistoryDesc) {
        this.liveHistoryDesc = liveHistoryDesc;
    }

    public String getSignupedHistoryCount() {
        return signupedHistoryCount;
    }

    public void setSignupedHistoryCount(String signupedHistoryCount) {
        this.signupedHistoryCount = signupedHistoryCount;
    }
}
