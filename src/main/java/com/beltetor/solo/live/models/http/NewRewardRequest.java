package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardRequest;

/**
 * A gift reward request; bizId, type, userId and orderId come from RewardRequest.
 */
public class NewRewardRequest extends RewardRequest {
    private String comment;

    private int payWay;

    private boolean usePurse;

    private boolean purseOnly;

    /**
     * 连击次数
     */
    private int count = 1;

    /**
     * 礼物（道具）id
     */
    private Long giftId;

    private Money rewardAmount;

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Money getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Money rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public boolean isUsePurse() {
        return usePurse;
    }

    public void setUsePurse(boolean usePurse) {
        this.usePurse = usePurse;
    }

    public boolean isPurseOnly() {
        return purseOnly;
    }

    public void setPurseOnly(boolean purseOnly) {
        this.purseOnly = purseOnly;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
