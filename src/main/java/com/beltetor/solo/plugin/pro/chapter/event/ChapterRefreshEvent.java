/*
 * Wraps one boolean that is set in the constructor and can be changed through the setter, so every
 * receiver holding the same instance sees later changes.
 */
package com.beltetor.solo.plugin.pro.chapter.event;

import java.io.Serializable;

/**
 * 刷新课程列表事件
 */

public class ChapterRefreshEvent implements Serializable {

    private boolean isToPreviewPage;

    public ChapterRefreshEvent(boolean flag) {
        isToPreviewPage = flag;
    }

    public boolean isToPreviewPage() {
        return isToPreviewPage;
    }

    public void setToPreviewPage(boolean toPreviewPage) {
        isToPreviewPage = toPreviewPage;
    }
}
