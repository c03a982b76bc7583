package com.beltetor.finger_lib_pickmedia.event;

import com.beltetor.media.globle.Draft;

/**
 * 草稿变化：eventType 0 表示帖子编辑页的作品（封面）已更新，1 表示草稿已保存
 */
public class DraftEvent {
    public static final int TYPE_POST_PUBLISH_UPDATED = 0;
    public static final int TYPE_SAVED = 1;

    private final Draft draft;
    private final Integer eventType;

    public DraftEvent(Draft draft, Integer eventType) {
        this.draft = draft;
        this.eventType = eventType;
    }

    public Draft getDraft() {
        return draft;
    }

    public Integer getEventType() {
        return eventType;
    }
}
