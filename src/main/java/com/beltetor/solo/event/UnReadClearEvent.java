package com.beltetor.solo.event;

/**
 * Posted when the unread marks were cleared (cleared false: the clearing failed).
 */
public class UnReadClearEvent {

    public boolean cleared = true;

    public UnReadClearEvent() {
    }

    public UnReadClearEvent(boolean cleared) {
        this.cleared = cleared;
    }
}
