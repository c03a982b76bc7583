package com.beltetor.solo.event;

import com.beltetor.solo.dto.TagInfo;

/**
 * Posted when the user follows, unfollows or creates a topic; tagInfo is the topic when known.
 */
public class FocusTopicChangedEvent {
    public TagInfo tagInfo;

    public FocusTopicChangedEvent() {
    }

    public FocusTopicChangedEvent(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }
}
