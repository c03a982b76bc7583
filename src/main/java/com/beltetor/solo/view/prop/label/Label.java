/*
 * Holds one mutable text value for a label.
 */
package com.beltetor.solo.view.prop.label;

public class Label {

    private String text;

    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
