package com.beltetor.solo.event;

/**
 * A notification message arrived; type names its kind.
 */
public class NotificationMsgEvent {
    private int type;

    public NotificationMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
