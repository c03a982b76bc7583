/*
 * Wraps one string as a SelectItem for LiveSquareSelectVH, reporting null text as an empty name.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

public class TextSelectItem implements LiveSquareSelectVH.SelectItem {

    private String text;

    public TextSelectItem(String text) {
        this.text = text;
    }

    @Override
    public String getName() {
        return text != null ? text : "";
    }
}
