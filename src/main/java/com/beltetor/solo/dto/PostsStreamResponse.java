package com.beltetor.solo.dto;

import java.io.Serializable;

public class PostsStreamResponse implements Serializable {

    private Long postsId;
    private String title;
    private String cover;
    private String userNick;
    private Integer isAspect;
    private Long gmtCreate;
    private UserOutlineResponse user;

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Integer getIsAspect() {
        return isAspect;
    }

    public void setIsAspect(Integer isAspect) {
        this.isAspect = isAspect;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }
}
