package com.beltetor.solo.live.models.http;

public class NewRewardRequest {
    private Long userId;

    /**
     * 打赏对象（直播课次）
     */
    private Long bizId;

    /**
     * 礼物类型
     */
    private int type;

    private String comment;

    private int payWay;

    private boolean usePurse;

    private boolean purseOnly;

    /**
     * 连击次数
     */
    private int count = 1;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBizId() {
        return bizId;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
