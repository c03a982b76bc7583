package com.beltetor.solo.dto;

import com.beltetor.solo.selfwidget.media.VideoDataSource;

import java.io.Serializable;
import java.util.Map;

/**
 * One media resource of a training lesson (video or audio piece). location is the unpacked local folder of an offline copy; extendInfo holds "time" (ms) and "proportion".
 */
public class TrainingResource implements Serializable {

    private String resourceId;
    private Integer bizType;
    private VideoDataSource videoDataSource;
    private String location;
    private Boolean isMultimediaResource;
    private Integer type;
    private Map<String,Object> extendInfo;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public VideoDataSource getVideoDataSource() {
        return videoDataSource;
    }

    public void setVideoDataSource(VideoDataSource videoDataSource) {
        this.videoDataSource = videoDataSource;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Boolean getIsMultimediaResource() {
        return isMultimediaResource;
    }

    public void setIsMultimediaResource(Boolean isMultimediaResource) {
        this.isMultimediaResource = isMultimediaResource;
    }

    public Map<String,Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String,Object> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
