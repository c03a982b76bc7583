package com.beltetor.solo.plugin.pro.sign_in.data.dto;

import java.io.Serializable;

/**
 * A short tip (quote) and its author.
 */
public class CommonTipsResponse implements Serializable {

    private String tipsContent;
    private String tipsAuthor;

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getTipsAuthor() {
        return tipsAuthor;
    }

    public void setTipsAuthor(String tipsAuthor) {
        this.tipsAuthor = tipsAuthor;
    }
}
