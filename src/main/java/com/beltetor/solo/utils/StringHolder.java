/*
 * A mutable holder for one String, null until setText is called.
 */
package com.beltetor.solo.utils;

public class StringHolder {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
