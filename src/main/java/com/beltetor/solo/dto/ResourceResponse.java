package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * A splash ad resource: its image, the link it opens (type and bizValues), its time window and, once cached, the local image path.
 */
public class ResourceResponse implements Serializable {

    private Long id;
    private Integer type;
    private String imageUrl;
    private String localPath;
    private Date startTime;
    private Date endTime;
    private Map<String, Object> bizValues;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Map<String, Object> getBizValues() {
        return bizValues;
    }

    public void setBizValues(Map<String, Object> bizValues) {
        this.bizValues = bizValues;
    }
}
