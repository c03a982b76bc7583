package com.beltetor.solo.event;

import com.beltetor.solo.dto.LocalPostInfo;

/**
 * The upload state of a local post changed; the state is read from localPostInfo.
 */
public class PostStatusEvent {
    public LocalPostInfo localPostInfo;

    public PostStatusEvent(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
    }

    public LocalPostInfo getLocalPostInfo() {
        return localPostInfo;
    }
}
