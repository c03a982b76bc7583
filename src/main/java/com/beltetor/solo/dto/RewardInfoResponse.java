package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class RewardInfoResponse implements Serializable {

    private Date gmtCreate;
    private UserOutlineResponse userOutlineResponse;
    private RewardOrder rewardOrder;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public RewardOrder getRewardOrder() {
        return rewardOrder;
    }

    public void setRewardOrder(RewardOrder rewardOrder) {
        this.rewardOrder = rewardOrder;
    }
}
