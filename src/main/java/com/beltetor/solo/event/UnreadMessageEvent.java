package com.beltetor.solo.event;

/**
 * The private messages from userId were read.
 */
public class UnreadMessageEvent {
    public Long userId;

    public UnreadMessageEvent(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
