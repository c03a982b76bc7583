package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * How the current user and another user follow each other. The int codes come from and go to
 * the server, so they stay fixed.
 */
public enum UserRelationship implements Serializable {
    NONE(0), FOLLOWING(1), FOLLOWER(2), BOTH(3), ONESELF(4);

    private int value;

    UserRelationship(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
