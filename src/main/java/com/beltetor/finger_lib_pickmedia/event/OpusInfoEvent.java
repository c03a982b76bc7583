package com.beltetor.finger_lib_pickmedia.event;

import com.beltetor.media.globle.Draft;

/**
 * 预览完成后把作品草稿交给发布页
 */
public class OpusInfoEvent {
    private final Draft opusInfo;

    public OpusInfoEvent(Draft opusInfo) {
        this.opusInfo = opusInfo;
    }

    public Draft getOpusInfo() {
        return opusInfo;
    }
}
