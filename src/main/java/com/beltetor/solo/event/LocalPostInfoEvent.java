/*
 * Carries a LocalPostInfo together with an event type taken from that post's local status at
 * construction.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.LocalPostInfo;

public class LocalPostInfoEvent {

    private Integer eventType;
    private LocalPostInfo localPostInfo;

    public LocalPostInfoEvent(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
        // The status is copied once, so a later setLocalPostInfo or change to the post does not
        // update eventType. Passing a null localPostInfo throws a NullPointerException on this
        // line.
        this.eventType = localPostInfo.getPostLocalStatus();
    }

    public LocalPostInfo getLocalPostInfo() {
        return localPostInfo;
    }

    public void setLocalPostInfo(LocalPostInfo localPostInfo) {
        this.localPostInfo = localPostInfo;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
