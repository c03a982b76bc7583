/*
 * Holds one nullable review level for a homework rating, set through the constructor or the
 * setter.
 */
package com.beltetor.purchase.homework.ui.vo;

/**
 * 作业点评
 */
public class HWDetailRatingVO {
    //作业点评等级
    private Integer reviewLevel;

    public HWDetailRatingVO(Integer reviewLevel) {
        this.reviewLevel = reviewLevel;
    }

    public Integer getReviewLevel() {
        return reviewLevel;
    }

    public void setReviewLevel(Integer reviewLevel) {
        this.reviewLevel = reviewLevel;
    }
}
