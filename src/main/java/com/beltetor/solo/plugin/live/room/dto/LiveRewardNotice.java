/*
 * Plain holder for one reward notice: its title, content, count and timestamp, the user involved
 * and the reward response. Every field is set and read through getters and setters with no checks.
 */
package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;

public class LiveRewardNotice {
    private String title;
    private String content;
    /**
     * Boxed and starts as null, while getCount returns an int by unboxing it, so setCount must run
     * before getCount.
     */
    private Integer count;
    private Long timestamp;
    private UserOutlineResponse user;
    private CommonConfirmedAmountRewardResponse reward;

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public CommonConfirmedAmountRewardResponse getReward() {
        return reward;
    }

    public void setReward(CommonConfirmedAmountRewardResponse reward) {
        this.reward = reward;
    }

}
