/*
 * Fieldless event whose type alone signals a logout.
 */
package com.beltetor.solo.event;

public class LogoutEvent {


    public LogoutEvent() {
        super();
    }
}
