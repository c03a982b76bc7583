package com.beltetor.solo.event;

/**
 * Asks to show all forums of the named content group.
 */
public class ForumShowMoreEvent {
    public String contentName;

    public ForumShowMoreEvent(String contentName) {
        this.contentName = contentName;
    }

    public String getContentName() {
        return contentName;
    }
}
