/*
 * Wraps one UserMessage in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserMessage;

public class PrivateMessageEvent {

    public UserMessage userMessage;

    public PrivateMessageEvent(UserMessage userMessage) {
        this.userMessage = userMessage;
    }
}
