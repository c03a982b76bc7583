package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemCounter implements Serializable {

    private Long commentNum;
    private Long favoritesNum;
    private Long forwardNum;

    public Long getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Long commentNum) {
        this.commentNum = commentNum;
    }

    public Long getFavoritesNum() {
        return favoritesNum;
    }

    public void setFavoritesNum(Long favoritesNum) {
        this.favoritesNum = favoritesNum;
    }

    public Long getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(Long forwardNum) {
        this.forwardNum = forwardNum;
    }


    public void addFavoriteNum(int num) {
        this.favoritesNum = (favoritesNum == null ? 0L : favoritesNum) + num;
    }
}
