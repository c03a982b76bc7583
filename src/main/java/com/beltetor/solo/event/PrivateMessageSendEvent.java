/*
 * Holds one UserMessage behind a getter and setter; with no explicit constructor, it stays null
 * until setUserMessage is called.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserMessage;

public class PrivateMessageSendEvent {
    public UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    private UserMessage userMessage;
}
