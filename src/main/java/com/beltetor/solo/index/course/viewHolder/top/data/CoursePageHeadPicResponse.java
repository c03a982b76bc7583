package com.beltetor.solo.index.course.viewHolder.top.data;

import java.io.Serializable;

/**
 * 课程页头部的一页：封面、说明、介绍视频及其时长、按钮
 */
public class CoursePageHeadPicResponse implements Serializable {
    private String coverPath;
    private String desc;
    private String videoUrl;
    private String videoDuration;
    private ProButtonResponse proButtonResponse;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public ProButtonResponse getProButtonResponse() {
        return proButtonResponse;
    }

    public void setProButtonResponse(ProButtonResponse proButtonResponse) {
        this.proButtonResponse = proButtonResponse;
    }
}
