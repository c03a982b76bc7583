/*
 * Carries a single text value that can be replaced after construction; null is accepted unchecked.
 */
package com.beltetor.solo.plugin.live.room.events;

public class StringEvent {
    private String text;

    public StringEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
