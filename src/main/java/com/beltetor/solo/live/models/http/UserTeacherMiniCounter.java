package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class UserTeacherMiniCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long followerCount;

    private Long followingCount;

    private Long visitorCount;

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

    public Long getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(Long visitorCount) {
        this.visitorCount = visitorCount;
    }
}
