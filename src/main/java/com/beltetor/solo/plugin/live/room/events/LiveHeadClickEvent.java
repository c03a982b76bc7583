package com.beltetor.solo.plugin.live.room.events;

/**
 * Posted when a user head or name is tapped in the live room; the room opens that user card.
 */
public class LiveHeadClickEvent {
    /**
     * 被点击的用户
     */
    private Long otherUserId;

    public LiveHeadClickEvent(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public Long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
