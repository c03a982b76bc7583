/*
 * Serializable counter bundle for a tag, holding the opus, follower and unread counts. Each starts
 * at zero rather than null, so a count that was never set reads as 0.
 */
package com.beltetor.solo.dto;

import java.io.Serializable;

public class TagCount implements Serializable {
    private Long opusCount = 0L;
    private Long followerCount = 0L;
    private Integer unReadCount = 0;

    public Long getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(Long opusCount) {
        this.opusCount = opusCount;
    }

    public Long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Long followerCount) {
        this.followerCount = followerCount;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }
}
