/*
 * Plain data holder for a TV login reply, holding a point-modified value, the user id and a
 * UserRank, each with a getter and setter and no further logic.
 */
package com.beltetor.solo.dto;

public class TVLoginResponse {
    private Long pointModified;
    private Long userId;
    private UserRank userRank;  //用户等级

    public Long getPointModified() {
        return pointModified;
    }

    public void setPointModified(Long pointModified) {
        this.pointModified = pointModified;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    public void setUserRank(UserRank userRank) {
        this.userRank = userRank;
    }
}
