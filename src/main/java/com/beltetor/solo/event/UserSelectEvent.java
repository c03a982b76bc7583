package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserOutlineResponse;

/**
 * A user was tapped in a user picker; tapping again unselects.
 */
public class UserSelectEvent {
    public UserOutlineResponse user;

    public UserSelectEvent(UserOutlineResponse user) {
        this.user = user;
    }
}
