/*
 * Holds a post's comment, forward, praise, favourite and play counts plus a play score, each
 * starting at zero. Setters replace counts and the add methods shift them; playScore has only a
 * getter and setter.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 帖子计数器
 */
public class PostsCounter implements Serializable {
    private Long commentNum = 0L;//评论
    private Long forwardNum = 0L;//转发
    private Long praiseNum = 0L;//赞
    private Long favoritesNum = 0L;//收藏
    private Long playNum = 0L;//播放数
    private Long playScore = 0L;//评分

    public void setCommentNum(Long commentNum){
        this.commentNum=commentNum;
    }
    public void setForwardNum(Long forwardNum){
        this.forwardNum=forwardNum;
    }
    public void setPraiseNum(Long praiseNum){
        this.praiseNum=praiseNum;
    }
    public void setFavoritesNum(Long favoritesNum){
        this.favoritesNum=favoritesNum;
    }
    public void setPlayNum(Long playNum){
        this.playNum=playNum;
    }
    public Long getCommentNum() {
        return commentNum;
    }
    public Long getForwardNum() {
        return forwardNum;
    }
    public Long getPraiseNum() {
        return praiseNum;
    }
    public Long getFavoritesNum() {
        return favoritesNum;
    }
    public Long getPlayNum() {
        return playNum;
    }

    /**
     * Each add method adds the int delta to the boxed count, so a negative delta lowers it:
     * praiseNum 5 with addPraiseNum(-1) becomes 4. The field is unboxed first, so the count must
     * not have been set to null.
     */
    public void addForwardNum(int forwardNum){
        this.forwardNum=this.forwardNum+forwardNum;
    }

    public void addPraiseNum(int praiseNum){
        this.praiseNum=this.praiseNum+praiseNum;
    }

    public void addFavoritesNum(int favoritesNum){
        this.favoritesNum=this.favoritesNum+favoritesNum;
    }

    public void addPlayNum(int playNum){
        this.playNum=this.playNum+playNum;
    }

    public void addCommentNum(int commentNum){
        this.commentNum=this.commentNum+commentNum;
    }

    public Long getPlayScore() {
        return playScore;
    }

    public void setPlayScore(Long playScore) {
        this.playScore = playScore;
    }
}
