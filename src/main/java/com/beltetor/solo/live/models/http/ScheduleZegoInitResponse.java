/*
 * Serializable bean carrying setup data for a scheduled live session: a channel ID, the host
 * stream ID, student stream IDs, schedule and user IDs, a title, screen direction, a user outline
 * and the live device. All fields start null and are set one by one through plain setters. The
 * class does no cross-checks, such as keeping the host stream out of the student list.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleZegoInitResponse implements Serializable {
    /**
     * A String, while the stream IDs below are Long values.
     */
    private String channelId;
    private Long hostStreamId;
    private Long scheduleId;
    /**
     * Concrete ArrayList type; the setter keeps the caller's list rather than a copy, so changes
     * to it show through here.
     */
    private ArrayList<Long> studentStreamIds;
    private String title;
    /**
     * Set apart from userOutlineResponse; nothing here keeps the two in agreement.
     */
    private Long userId;
    /**
     * Boxed Integer with no default and no values defined in this class.
     */
    private Integer screenDirection;
    private UserOutlineResponse userOutlineResponse;
    private Integer liveDevice;//直播设备

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Long getHostStreamId() {
        return hostStreamId;
    }

    public void setHostStreamId(Long hostStreamId) {
        this.hostStreamId = hostStreamId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public ArrayList<Long> getStudentStreamIds() {
        return studentStreamIds;
    }

    public void setStudentStreamIds(ArrayList<Long> studentStreamIds) {
        this.studentStreamIds = studentStreamIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Integer getLiveDevice() {
        return liveDevice;
    }

    public void setLiveDevice(Integer liveDevice) {
        this.liveDevice = liveDevice;
    }
}
