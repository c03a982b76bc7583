/*
 * Carries one confirmed-amount reward response, stored by reference through the constructor or the
 * setter, with no null check, so readers see the same object the sender passed.
 */
package com.beltetor.solo.plugin.live.room.events;

import com.beltetor.solo.live.models.http.CommonConfirmedAmountRewardResponse;

public class RewardEvent {
    private CommonConfirmedAmountRewardResponse reward;

    public RewardEvent(CommonConfirmedAmountRewardResponse reward) {
        this.reward = reward;
    }

    public CommonConfirmedAmountRewardResponse getReward() {
        return reward;
    }

    public void setReward(CommonConfirmedAmountRewardResponse reward) {
        this.reward = reward;
    }
}
