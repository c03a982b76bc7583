package com.beltetor.solo.utils;

import java.io.Serializable;

/**
 * 文本里 @ 到的用户。文本中的写法是 @{uid:用户id,nick:昵称}。
 */
public class AtUser implements Serializable {

    public Long userId;
    public String userNick;

    public AtUser() {
    }

    public AtUser(Long userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * 这个用户在文本里的标记，例如 @{uid:42,nick:ann}。
     */
    public String toTag() {
        return "@{uid:" + userId + ",nick:" + userNick + "}";
    }
}
