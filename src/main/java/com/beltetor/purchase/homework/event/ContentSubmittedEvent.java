/*
 * Carries a content item id; on receipt the list fragment sets that item's homework status to 1
 * and redraws its list.
 */
package com.beltetor.purchase.homework.event;

/**
 * 更新作业状态event
 */
public class ContentSubmittedEvent {

    public ContentSubmittedEvent(long contentId) {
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
