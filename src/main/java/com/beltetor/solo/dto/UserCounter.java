package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 用户计数：粉丝、关注、访客、积分、钱包等。
 */
public class UserCounter implements Serializable {

    private Long followerCount;
    private Long followingCount;
    private Long newFollowerCount;
    private Long followingTagCount;
    private Long opusCount;
    private Long favoriteItemCount;
    private Long visitorCount;
    private Long unReadVisitCount;
    private Long pointCount;
    private Money purseAmount;
    private Long trainingFinishCount;
    private Long trainingTotalTime;
    private Integer waitPayOrderCount;
    private Long courseShoppingCartCount;
    private Long eventCount;
    private Integer praiseCount;

    public Long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Long followerCount) {
        this.followerCount = followerCount;
    }

    public Long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(Long followingCount) {
        this.followingCount = followingCount;
    }

    public Long getNewFollowerCount() {
        return newFollowerCount;
    }

    public void setNewFollowerCount(Long newFollowerCount) {
        this.newFollowerCount = newFollowerCount;
    }

    public Long getFollowingTagCount() {
        return followingTagCount;
    }

    public void setFollowingTagCount(Long followingTagCount) {
        this.followingTagCount = followingTagCount;
    }

    public Long getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(Long opusCount) {
        this.opusCount = opusCount;
    }

    public Long getFavoriteItemCount() {
        return favoriteItemCount;
    }

    public void setFavoriteItemCount(Long favoriteItemCount) {
        this.favoriteItemCount = favoriteItemCount;
    }

    public Long getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Long visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Long getUnReadVisitCount() {
        return unReadVisitCount;
    }

    public void setUnReadVisitCount(Long unReadVisitCount) {
        this.unReadVisitCount = unReadVisitCount;
    }

    public Long getPointCount() {
        return pointCount;
    }

    public void setPointCount(Long pointCount) {
        this.pointCount = pointCount;
    }

    public Money getPurseAmount() {
        return purseAmount;
    }

    public void setPurseAmount(Money purseAmount) {
        this.purseAmount = purseAmount;
    }

    public Long getTrainingFinishCount() {
        return trainingFinishCount;
    }

    public void setTrainingFinishCount(Long trainingFinishCount) {
        this.trainingFinishCount = trainingFinishCount;
    }

    public Long getTrainingTotalTime() {
        return trainingTotalTime;
    }

    public void setTrainingTotalTime(Long trainingTotalTime) {
        this.trainingTotalTime = trainingTotalTime;
    }

    public Integer getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(Integer waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public Long getCourseShoppingCartCount() {
        return courseShoppingCartCount;
    }

    public void setCourseShoppingCartCount(Long courseShoppingCartCount) {
        this.courseShoppingCartCount = courseShoppingCartCount;
    }

    public Long getEventCount() {
        return eventCount;
    }

    public void setEventCount(Long eventCount) {
        this.eventCount = eventCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }
}
