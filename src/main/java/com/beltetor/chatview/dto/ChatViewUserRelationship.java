/*
 * Five relationship states, each carrying a fixed int code from 0 to 4 that getValue returns.
 */
package com.beltetor.chatview.dto;

import java.io.Serializable;

public enum ChatViewUserRelationship implements Serializable{
    NONE(0),FOLLOWING(1),FOLLOWER(2),BOTH(3),ONESELF(4);
    private int value;

    ChatViewUserRelationship(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
