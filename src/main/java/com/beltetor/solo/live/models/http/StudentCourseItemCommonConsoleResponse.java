/*
 * Extends CourseItemContentSkuScheduleResponse with per-student console data for a live room: user
 * outline, points, audition time, evaluation eligibility and its reason, auditor, sign-up and
 * purchase flags, and an evaluation ID. It overrides the parent's courseItemLevel and liveFilePath
 * accessors to read and write fields of its own, so those two values are kept in this class.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

/**
 * 直播间内线上测评信息
 */
public class StudentCourseItemCommonConsoleResponse extends CourseItemContentSkuScheduleResponse {
    private UserOutlineResponse userOutlineResponse;//用户信息
    /**
     * Starts at 0 rather than null.
     */
    private Integer showPoint = 0;//直播积分
    /**
     * Defaults to 300; no unit is fixed in this class.
     */
    private Long canAuditionTime = 300L;
    /**
     * Starts at 0, so evaluation reads as off until another value is set; exceptionDesc stays null
     * by default.
     */
    private Integer isCanEvaluate = 0;//是否可以评论
    private String exceptionDesc;//不能评论理由
    /**
     * Starts at 0, so a fresh object reads as not an auditor.
     */
    private Integer isAuditor = 0;//是否是旁听观众
    /**
     * Starts at 1, so a fresh object reads as signed up.
     */
    private Integer isSignuped = 1;//是否已报名
    /**
     * Backs the overridden getCourseItemLevel and setCourseItemLevel.
     */
    private Integer courseItemLevel;//课程难度级别
    private Long evaluationId;//评价ID
    /**
     * Backs the overridden liveFilePath accessors in place of the parent's.
     */
    private String liveFilePath;//课程上传文件
    /**
     * Has no default, unlike the other flags, so it reads null until set.
     */
    private Integer isBuyCourseItem;//是否购买

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Integer getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(Integer showPoint) {
        this.showPoint = showPoint;
    }

    public Long getCanAuditionTime() {
        return canAuditionTime;
    }

    public void setCanAuditionTime(Long canAuditionTime) {
        this.canAuditionTime = canAuditionTime;
    }

    public Integer getIsCanEvaluate() {
        return isCanEvaluate;
    }

    public void setIsCanEvaluate(Integer isCanEvaluate) {
        this.isCanEvaluate = isCanEvaluate;
    }

    public String getExceptionDesc() {
        return exceptionDesc;
    }

    public void setExceptionDesc(String exceptionDesc) {
        this.exceptionDesc = exceptionDesc;
    }

    public Integer getIsAuditor() {
        return isAuditor;
    }

    public void setIsAuditor(Integer isAuditor) {
        this.isAuditor = isAuditor;
    }

    public Integer getIsSignuped() {
        return isSignuped;
    }

    public void setIsSignuped(Integer isSignuped) {
        this.isSignuped = isSignuped;
    }

    /**
     * Overrides the parent's getter so it returns this class's own field.
     */
    @Override
    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    @Override
    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }

    /**
     * Overrides the parent so it reads this class's own field.
     */
    @Override
    public String getLiveFilePath() {
        return liveFilePath;
    }

    @Override
    public void setLiveFilePath(String liveFilePath) {
        this.liveFilePath = liveFilePath;
    }

    public Integer getIsBuyCourseItem() {
        return isBuyCourseItem;
    }

    public void setIsBuyCourseItem(Integer isBuyCourseItem) {
        this.isBuyCourseItem = isBuyCourseItem;
    }
}
