package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.Date;

public class EntertainmentCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseId;

    private String title;

    private String coverPath;

    /**
     * 直播状态图标
     */
    private String statusPath;

    /**
     * 0:未开播 1:直播中 2:已结束
     */
    private Integer status;

    private Integer screenDirection;

    private Long watchCount;

    private Date gmtCreate;

    /**
     * 主播
     */
    private UserOutlineResponse anchorInfo;

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getStatusPath() {
        return statusPath;
    }

    public void setStatusPath(String statusPath) {
        this.statusPath = statusPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }

    public Long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(Long watchCount) {
        this.watchCount = watchCount;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserOutlineResponse getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(UserOutlineResponse anchorInfo) {
        this.anchorInfo = anchorInfo;
    }
}
