package com.beltetor.solo.event;

/**
 * Asks the visible screen to show the login popup; type names the action that needs a login.
 */
public class LoginRequiredEvent {
    private int type;

    public LoginRequiredEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
