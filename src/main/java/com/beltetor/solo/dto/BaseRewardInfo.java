package com.beltetor.solo.dto;

import java.io.Serializable;

public class BaseRewardInfo implements Serializable {

    private Long bizId;
    private Integer rewardType;
    private Long userId;

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Integer getRewardType() {
        return rewardType;
    }

    public void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
