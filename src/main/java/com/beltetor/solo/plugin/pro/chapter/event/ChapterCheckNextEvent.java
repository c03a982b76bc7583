package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * Asks the chapter page to show the chapter at the given index (0-based) of its pager.
 */
public class ChapterCheckNextEvent implements Serializable {

    private int chapterIndex;

    public ChapterCheckNextEvent(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }
}
