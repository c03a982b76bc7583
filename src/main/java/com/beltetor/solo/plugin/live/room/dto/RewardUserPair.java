/*
 * Ties a reward response to a user outline in one object. The constructor takes both, the setters
 * can replace either one later, and nothing checks for null.
 */
package com.beltetor.solo.plugin.live.room.dto;

import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;

public class RewardUserPair {
    private CommonConfirmedAmountRewardResponse reward;

    private UserOutlineResponse user;

    public RewardUserPair(CommonConfirmedAmountRewardResponse reward, UserOutlineResponse user) {
        this.reward = reward;
        this.user = user;
    }

    public CommonConfirmedAmountRewardResponse getReward() {
        return reward;
    }

    public void setReward(CommonConfirmedAmountRewardResponse reward) {
        this.reward = reward;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

}
