package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserOutlineResponse;

/**
 * Posted after a follow (relationship 0) or unfollow (relationship 1) of userId succeeded.
 */
public class FollowChangedEvent {
    public Long userId;
    public int relationship;
    public UserOutlineResponse user;

    public FollowChangedEvent(Long userId, int relationship, UserOutlineResponse user) {
        this.userId = userId;
        this.relationship = relationship;
        this.user = user;
    }
}
