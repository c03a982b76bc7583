/*
 * Carries a teacher's settings update: the teacher id, video proportion, introduction text, cover,
 * and a showcase that is either an own post id or a video. The field comments describe ownPostsId
 * and videoShow as alternatives, but nothing here enforces that only one is set. Any such check
 * belongs to the code that reads this request. Every field is nullable and null until its setter
 * runs.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 老师后台-老师设置
 *
 */
public class TeacherCenterUpdateRequest implements Serializable {

    /**
     * 老师ID
     */
    private Long userId;
    /**
     * 视频比例
     */
    private String proportion;

    /**
     * 老师风采介绍
     */
    private String introduction;

    /**
     * 老师风采帖 通过查询接口展示 二选一的key之一
     */
    private Long ownPostsId;

    /**
     * 视频 通过查询接口展示 二选一的key之一
     */
    private String videoShow;

    /**
     * 封面url
     */
    private String cover;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Long getOwnPostsId() {
        return ownPostsId;
    }

    public void setOwnPostsId(Long ownPostsId) {
        this.ownPostsId = ownPostsId;
    }

    public String getVideoShow() {
        return videoShow;
    }

    public void setVideoShow(String videoShow) {
        this.videoShow = videoShow;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
