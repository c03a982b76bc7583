package com.beltetor.solo.event;

/**
 * The telephone call state (TelephonyManager.CALL_STATE_*), or 10001 for an outgoing call.
 */
public class PhoneStateEvent {
    private int state;

    public PhoneStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
