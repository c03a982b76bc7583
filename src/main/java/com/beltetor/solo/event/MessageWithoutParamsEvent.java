/*
 * Signals a message that has no payload, chosen from MessageType, which has the single value
 * TrainingStart.
 */
package com.beltetor.solo.event;

public class MessageWithoutParamsEvent {
    public enum MessageType {
        TrainingStart

    }

    private MessageType messageType;

    public MessageWithoutParamsEvent(MessageType messageType) {
        this.messageType = messageType;
    }

    public MessageType getMessageType() {
        return messageType;
    }
}
