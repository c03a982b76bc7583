/*
 * Carries a user id, an int operate code and an outline response, all public fields set once by
 * the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserOutlineResponse;

public class UserFocusChangeEvent {


    public long userId;
    public int operate;

    public UserOutlineResponse userData;

    public UserFocusChangeEvent(long userId, int operate, UserOutlineResponse userData) {
        this.userId = userId;
        this.operate = operate;
        this.userData = userData;
    }
}
