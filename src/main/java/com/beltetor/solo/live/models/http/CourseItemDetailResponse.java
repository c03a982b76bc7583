/*
 * Detail view of a course item with live-room data, extending CourseItemBaseResponse. It adds the
 * live status, a watch count, the user level, a user outline, show-template data, and the live
 * schedule id and content sequence. Its only overrides are the live status accessors, which move
 * that value onto a field declared here with a default of 0.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.util.List;

public class CourseItemDetailResponse extends CourseItemBaseResponse {
    /**
     * Defaults to 0, so a response built without setting the status reports 0 rather than null.
     */
    private Integer liveStatus = 0;//直播状态：0.未开播 1:开播中 2:已下播
    /**
     * watchCount is a Long and is null until set.
     */
    private Long watchCount;//直播间观看数
    private Integer level;//用户级别

    private UserOutlineResponse userOutlineResponse;

    private List<CourseItemShowTemplateDataResponse> courseItemShowTemplateDataResponseList;

    private Long liveScheduleId;//直播课次id

    private Integer liveContentSequence;//直播内容序号

    public Long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(Long watchCount) {
        this.watchCount = watchCount;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public List<CourseItemShowTemplateDataResponse> getCourseItemShowTemplateDataResponseList() {
        return courseItemShowTemplateDataResponseList;
    }

    public void setCourseItemShowTemplateDataResponseList(List<CourseItemShowTemplateDataResponse> courseItemShowTemplateDataResponseList) {
        this.courseItemShowTemplateDataResponseList = courseItemShowTemplateDataResponseList;
    }

    /**
     * These override the base accessors, so reads through a CourseItemBaseResponse reference also
     * see this field.
     */
    @Override
    public Integer getLiveStatus() {
        return liveStatus;
    }

    @Override
    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Long getLiveScheduleId() {
        return liveScheduleId;
    }

    public void setLiveScheduleId(Long liveScheduleId) {
        this.liveScheduleId = liveScheduleId;
    }

    public Integer getLiveContentSequence() {
        return liveContentSequence;
    }

    public void setLiveContentSequence(Integer liveContentSequence) {
        this.liveContentSequence = liveContentSequence;
    }
}
