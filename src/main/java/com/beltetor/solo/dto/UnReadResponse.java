package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 未读消息总数和当前用户
 */
public class UnReadResponse implements Serializable {

    private int totalUnReadCount;

    private User user;

    public int getTotalUnReadCount() {
        return totalUnReadCount;
    }

    public void setTotalUnReadCount(int totalUnReadCount) {
        this.totalUnReadCount = totalUnReadCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
