package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserMessage;

/**
 * A private message arrived.
 */
public class NewMessageEvent {
    public UserMessage message;

    public NewMessageEvent(UserMessage message) {
        this.message = message;
    }
}
