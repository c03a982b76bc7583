package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.solo.dto.UserIconResponse;

/**
 * Content of a mic-link (calling) notice in the room chat: the linked user and the stream id.
 */
public class CallingNotifyContent {
    /**
     * 连麦用户
     */
    private UserIconResponse user;

    /**
     * 连麦流id
     */
    private Long streamId;

    public UserIconResponse getUser() {
        return user;
    }

    public void setUser(UserIconResponse user) {
        this.user = user;
    }

    public Long getStreamId() {
        return streamId;
    }

    public void setStreamId(Long streamId) {
        this.streamId = streamId;
    }
}
