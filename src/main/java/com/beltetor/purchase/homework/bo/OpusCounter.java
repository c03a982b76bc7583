/*
 * Serializable engagement counters for one opus: comments, forwards, praises, favourites and
 * plays. They are filled either by the five-argument constructor or by the no-arg constructor plus
 * setters. The add methods then change a count in place.
 */
package com.beltetor.purchase.homework.bo;

import java.io.Serializable;

public class OpusCounter implements Serializable{
    private Integer commentNum;

    private Integer forwardNum;

    private Integer praiseNum;

    private Integer favoritesNum;

    /**
     * The only Long count; the other four are Integer.
     */
    private Long playNum;

    public OpusCounter(Integer commentNum, Integer forwardNum, Integer praiseNum, Integer favoritesNum, Long playNum) {
        this.commentNum = commentNum;
        this.forwardNum = forwardNum;
        this.praiseNum = praiseNum;
        this.favoritesNum = favoritesNum;
        this.playNum = playNum;
    }

    /**
     * Leaves every count null, so each one must be set before its add method is used.
     */
    public OpusCounter() {
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }


    public Integer getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(Integer forwardNum) {
        this.forwardNum = forwardNum;
    }


    public Integer getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }


    public Integer getFavoritesNum() {
        return favoritesNum;
    }

    public void setFavoritesNum(Integer favoritesNum) {
        this.favoritesNum = favoritesNum;
    }

    public Long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Long playNum) {
        this.playNum = playNum;
    }

    public void addCommentNum(int commentNum) {
        // Requires the count to be set first: += unboxes the field, so a null count throws
        // NullPointerException. A negative argument lowers the count.
        this.commentNum += commentNum;
    }

    public void addForwardNum(int forwardNum) {
        this.forwardNum += forwardNum;
    }

    public void addPraiseNum(int praiseNum) {
        this.praiseNum += praiseNum;
    }

    public void addFavoritesNum(int favoritesNum) {
        this.favoritesNum += favoritesNum;
    }

    public void addPlayNum(int playNum) {
        // The int argument is widened to long before it is added to the Long play count.
        this.playNum += playNum;
    }
}
