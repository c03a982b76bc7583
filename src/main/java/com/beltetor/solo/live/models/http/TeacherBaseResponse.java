package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

public class TeacherBaseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long teacherId;

    private Long userId;

    private UserOutlineResponse userOutlineResponse;

    private String introduction;

    private String cover;

    private String videoShow;

    private String proportion;

    private Long ownPostsId;

    private TeacherLevelResponse teacherLevel;

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoShow() {
        return videoShow;
    }

    public void setVideoShow(String videoShow) {
        this.videoShow = videoShow;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public Long getOwnPostsId() {
        return ownPostsId;
    }

    public void setOwnPostsId(Long ownPostsId) {
        this.ownPostsId = ownPostsId;
    }

    public TeacherLevelResponse getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(TeacherLevelResponse teacherLevel) {
        this.teacherLevel = teacherLevel;
    }
}
