package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 举报一个直播
 */
public class LiveReportDO implements Serializable {

    private Long liveUserId;

    private Long courseId;

    private String category;

    private String desc;

    public Long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(Long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
