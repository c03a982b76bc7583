/*
 * Carries one account state, login or logout success, set at construction and only read afterward.
 */
package com.beltetor.finger_lib_common_base.account.event;

public class FingerAccountEvent {

    public enum State {
        LOGIN_SUCCESS,
        LOGOUT_SUCCCESS
    }

    private State state;

    public FingerAccountEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
