package com.beltetor.solo.live.models.http;

public class TeacherCreateRequest {
    private Long userId;

    private String realName;

    private String mobile;

    private String introduction;

    /**
     * 展示的作品帖子
     */
    private Long ownPostsId;

    /**
     * 视频宽高比
     */
    private String proportion;

    /**
     * 展示视频的封面（上传后的服务端路径）
     */
    private String cover;

    /**
     * 展示视频（上传后的服务端路径）
     */
    private String videoShow;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
