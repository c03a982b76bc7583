package com.beltetor.solo.dto;

import java.io.Serializable;

public class ItemCounter implements Serializable {

    private Long commentNum;
    private Long favoritesNum;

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
}
