package com.beltetor.chatview.utils;

/**
 * A user mentioned in a message with the tag {@code @{uid:<id>,nick:<nick>}}.
 */
public class ChatViewAtUser {

    public long userId;

    public String userNick;

    public ChatViewAtUser(long userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }
}
