/*
 * Carries one row of a student's sign-up list as seen by a teacher acting on that student: the
 * course, its SKU, the latest schedule and its live status, plus display data such as cover,
 * title, schedule text and the teacher outline. It is a plain mutable holder with no logic, filled
 * through setters and read through getters. The two schedule counters start at 0 rather than null,
 * so a response built without them still reports zero schedules. The value codes for liveStatus,
 * courseItemLevel and skuType are defined only by the comments on those fields and are not checked
 * here.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.util.Map;

/**
 * 直播-老师操作学生-我的报名
 *
 */
public class StudentSignupCourseItemSkuResponse  {

    /**
     * Outline of a user attached to this row, null until set; nothing here constrains which user
     * it describes.
     */
    private UserOutlineResponse userOutlineResponse;

    /**
     * 最近(最晚冲刺)一期直播的状态，处于直播中或直播结束则返回对应的课程
     */
    private Integer liveStatus;

    /**
     * 课程ID
     */
    private Long courseItemId;

    /**
     * 课程类型(1.公开课，2.私密课)
     */
    private Integer courseItemLevel;

    /**
     * 课程SKU
     */
    private Long skuId;

    /**
     * 老师ID
     */
    private Long userId;

    /**
     * 期次ID
     */
    private Long latestScheduleId;

    /**
     * 老师信息配置（头像等）
     */
    private Map<String, String> extendInfo;

    /**
     * 直播封面
     */
    private String cover;

    /**
     * 课程标题
     */
    private String name;

    /**
     * 期次直播时间
     */
    private String recentLiveTime;

    /**
     * 课程类型
     * 1: 系列课
     * 2: 单课
     * 3: 多课
     */
    private Integer skuType;

    /**
     * 期次名称
     */
    private String scheduleName;

    /**
     * 期次安排描述
     */
    private String liveDesc;

    /**
     * 共X期
     */
    private Integer totalScheduleCount = 0;

    /**
     * 已结束X期(有回放)
     */
    private Integer endScheduleCount = 0;

    public Integer getLiveStatus() {
        return liveStatus;
    }

    /**
     * Stores the status code as given; nothing here checks that it is one of the live or ended
     * states described on the field.
     */
    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Long getLatestScheduleId() {
        return latestScheduleId;
    }

    public void setLatestScheduleId(Long latestScheduleId) {
        this.latestScheduleId = latestScheduleId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the same map instance that was set, so changes a caller makes to it are visible
     * through this object.
     */
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecentLiveTime() {
        return recentLiveTime;
    }

    public void setRecentLiveTime(String recentLiveTime) {
        this.recentLiveTime = recentLiveTime;
    }

    /**
     * Returns the raw type code, or null when unset; any mapping from the code to a label is left
     * to callers.
     */
    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    /**
     * Yields 0 when never set, because the field starts at 0; only an explicit
     * setTotalScheduleCount(null) makes it null.
     */
    public Integer getTotalScheduleCount() {
        return totalScheduleCount;
    }

    public void setTotalScheduleCount(Integer totalScheduleCount) {
        this.totalScheduleCount = totalScheduleCount;
    }

    /**
     * Follows the same default as the total: 0 unless set, so a client can show zero ended
     * schedules without a null check unless null was set explicitly.
     */
    public Integer getEndScheduleCount() {
        return endScheduleCount;
    }

    public void setEndScheduleCount(Integer endScheduleCount) {
        this.endScheduleCount = endScheduleCount;
    }

    /**
     * Returns the level code, 1 for public and 2 for private per the field comment, or null when
     * unset.
     */
    public Integer getCourseItemLevel() {
        return courseItemLevel;
    }

    public void setCourseItemLevel(Integer courseItemLevel) {
        this.courseItemLevel = courseItemLevel;
    }
}
