package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 作品(帖子)的一条评论，由 PostCommentResponse 构造。
 */
public class OpusComment implements Serializable {

    private Long id;
    private Long postsId;
    private Long userId;
    private String userNick;
    private String iconPath;
    private String comment;
    private Date gmtCreate;
    private boolean support;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public boolean getSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }


    public OpusComment() {
    }

    public OpusComment(PostCommentResponse response) {
        this.id = response.getId();
        this.postsId = response.getPostsId();
        this.userId = response.getUserId();
        this.userNick = response.getUserNick();
        this.iconPath = response.getIconPath();
        this.comment = response.getComment();
        this.gmtCreate = response.getGmtCreate();
        this.support = response.getIsPraise();
    }

    /** Records whether the current user now supports (likes) this comment. */
    public void isSupport(boolean support) {
        this.support = support;
    }
}
