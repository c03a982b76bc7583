package com.beltetor.solo.event;

/**
 * Asks the course lists to reload; type names the change (0 joined, 1 quit, 2 signed up).
 */
public class RefreshEvent {
    private int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
