/*
 * Wraps a TagInfo in a public field; the no-argument constructor leaves tagInfo null.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.TagInfo;

public class UserFocusTopicChangeEvent {

    public TagInfo tagInfo;

    public UserFocusTopicChangeEvent() {
    }

    public UserFocusTopicChangeEvent(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }
}
