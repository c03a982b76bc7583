package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Identifies what a reward (points) is for: a business object of a type, for a user.
 */
public class RewardBaseRequest implements Serializable {

    private Long bizId;
    private Integer type;
    private Long userId;

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
