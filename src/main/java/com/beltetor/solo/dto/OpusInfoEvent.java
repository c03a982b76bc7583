package com.beltetor.solo.dto;

import com.beltetor.purchase.homework.bo.OpusInfo;

/**
 * 预览完成后把作品交给发布页
 */
public class OpusInfoEvent {
    private final OpusInfo opusInfo;

    public OpusInfoEvent(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }
}
