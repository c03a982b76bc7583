package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Counters of one post as carried by PostCounterEvent.
 */
public class PostCounter implements Serializable {

    private Long commentNum;
    private Long forwardNum;
    private Long praiseNum;
    private Long favoritesNum;
    private Long playNum;

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public Long getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(Long forwardNum) {
        this.forwardNum = forwardNum;
    }

    public Long getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Long praiseNum) {
        this.praiseNum = praiseNum;
    }

    public Long getFavoritesNum() {
        return favoritesNum;
    }

    public void setFavoritesNum(Long favoritesNum) {
        this.favoritesNum = favoritesNum;
    }

    public Long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Long playNum) {
        this.playNum = playNum;
    }

}
