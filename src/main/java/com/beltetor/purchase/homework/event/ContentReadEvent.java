/*
 * Carries the id of one content item whose read status changed; the list fragment then marks the
 * matching item read (0).
 */
package com.beltetor.purchase.homework.event;

/**
 * 更新阅读状态event
 */
public class ContentReadEvent {

    public ContentReadEvent(long contentId) {
        this.contentId = contentId;
    }

    private long contentId;

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }
}
