/*
 * Holds one scheduled live session of a course for an HTTP response: schedule and course item ids,
 * category, viewer count, status, planned start and end, host user summary and cover. The class
 * has no parent and no logic; each field is a plain getter/setter pair and starts as null. Times
 * come in several forms, java.util.Date for the planned start and end, a Long for planningTime and
 * a String for recentLiveTime, so callers must fill each one separately.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.util.Date;

/**
 * 返回明星直播预约
 */
public class CourseItemLiveResponse{

    /**
     * scheduleId
     */
    private Long scheduleId;

    /**
     * courseItemId
     */
    private Long courseItemId;

    /**
     * 课程名
     */
    private String name;

    /**
     * 课程分类id
     */
    private Long courseCategoryId;

    /**
     * 课程分类名
     */
    private String courseCategoryName;

    /**
     * 观看人数
     */
    private Integer watchNumber;

    /**
     * 课程状态
     */
    private Integer status;

    /**
     * 直播开始时间
     */
    private Date planningStartTime;

    /**
     * 直播结束时间
     */
    private Date planningEndTime;

    /**
     * 直播时间
     */
    private Long planningTime;

    /**
     * 用户信息
     */
    private UserOutlineResponse userOutlineResponse;

    /**
     * 封面图
     */
    private String cover;

    /**
     * 最近开课时间
     */
    private String recentLiveTime;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public Integer getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(Integer watchNumber) {
        this.watchNumber = watchNumber;
    }

    /**
     * status is a raw Integer with no mapping in this class; null means it was never set.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Date is mutable and the field is returned as the same object, so a caller that changes the
     * returned Date changes this response too.
     */
    public Date getPlanningStartTime() {
        return planningStartTime;
    }

    public void setPlanningStartTime(Date planningStartTime) {
        this.planningStartTime = planningStartTime;
    }

    public Date getPlanningEndTime() {
        return planningEndTime;
    }

    public void setPlanningEndTime(Date planningEndTime) {
        this.planningEndTime = planningEndTime;
    }

    /**
     * planningTime is stored apart from the start and end dates; nothing here computes it from
     * them, so it can disagree with them if it is set inconsistently.
     */
    public Long getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(Long planningTime) {
        this.planningTime = planningTime;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * recentLiveTime is kept as a String rather than a Date, so its format is whatever the caller
     * put in.
     */
    public String getRecentLiveTime() {
        return recentLiveTime;
    }

    public void setRecentLiveTime(String recentLiveTime) {
        this.recentLiveTime = recentLiveTime;
    }
}
