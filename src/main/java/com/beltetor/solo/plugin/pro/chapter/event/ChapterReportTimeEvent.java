/*
 * Wraps a single chapter id; it is a Long, so it can be null, and the setter lets it change after
 * construction.
 */
package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

public class ChapterReportTimeEvent implements Serializable{
    private Long chapterId;

    public ChapterReportTimeEvent(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }
}
