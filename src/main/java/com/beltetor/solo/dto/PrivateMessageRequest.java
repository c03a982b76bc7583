package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Body of a private message: who it goes to and what it says. Built from the UserMessage shown in
 * the conversation.
 */
public class PrivateMessageRequest implements Serializable {

    private Long fromUserId;
    private Long toUserId;
    private String content;

    /**
     * Copies sender, receiver and text from the message and returns this request.
     */
    public PrivateMessageRequest build(UserMessage message) {
        if (message != null) {
            this.fromUserId = message.getFromUserId();
            this.toUserId = message.getToUserId();
            this.content = message.getContent();
        }
        return this;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
