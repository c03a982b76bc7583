package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.purchase.homework.bo.OpusInfo;

import java.io.Serializable;

public class WaterfallResponse extends WaterfallBaseResp implements Serializable {

    private String desc;
    private UserOutlineResponse user;
    private OpusInfo opusInfo;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }
}
