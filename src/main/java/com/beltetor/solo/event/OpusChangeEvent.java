/*
 * Carries an OpusInfo and an Integer change type. The constructor stores its eventType parameter
 * as changeEventType. Because the value is boxed it may be null, and nothing checks it against a
 * fixed set of codes.
 */
package com.beltetor.solo.event;

import com.beltetor.purchase.homework.bo.OpusInfo;

public class OpusChangeEvent {
    private OpusInfo opusInfo;

    private Integer changeEventType;

    public OpusChangeEvent(OpusInfo opusInfo, Integer eventType) {
        this.opusInfo = opusInfo;
        this.changeEventType = eventType;
    }

    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public Integer getChangeEventType() {
        return changeEventType;
    }

    public void setChangeEventType(Integer changeEventType) {
        this.changeEventType = changeEventType;
    }
}
