package com.beltetor.solo.dto;

public class ForwardRequest {
    private Long userId;

    /**
     * 转发对象类型
     */
    private int bizType;

    private Long bizId;

    /**
     * ForwardType 的值
     */
    private int forwardTypeValue;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public int getForwardTypeValue() {
        return forwardTypeValue;
    }

    public void setForwardTypeValue(int forwardTypeValue) {
        this.forwardTypeValue = forwardTypeValue;
    }
}
