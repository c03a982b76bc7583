/*
 * Carries one tag name, set in the constructor as a public field.
 */
package com.beltetor.solo.event;

public class TopicReadedEvent {
    public TopicReadedEvent(String tagName) {
        this.tagName = tagName;
    }

    public String tagName;
}
