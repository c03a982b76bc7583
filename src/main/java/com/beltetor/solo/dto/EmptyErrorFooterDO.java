package com.beltetor.solo.dto;

/**
 * Look of the footer a list shows when loading failed: background and text.
 */
public class EmptyErrorFooterDO {

    public int backgroundResId;
    public String text;

    public EmptyErrorFooterDO() {
    }

    public EmptyErrorFooterDO(int backgroundResId, String text) {
        this.backgroundResId = backgroundResId;
        this.text = text;
    }
}
