package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Read state of a notification message, carried by NotificationMessageStatusChangeEvent.
 */
public class NotificationMessageState implements Serializable {

    private Long messageId;
    private Integer messageType;
    private Integer status;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
