package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Map;

public class TeacherVerifyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;

    private String realName;

    private Long courseCategoryId;

    private String courseCategoryDes;

    private String videoPath;

    private String coverPath;

    private Map<String, String> extendInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getCourseCategoryDes() {
        return courseCategoryDes;
    }

    public void setCourseCategoryDes(String courseCategoryDes) {
        this.courseCategoryDes = courseCategoryDes;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
