package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A tip shown while training, from showTime (ms into the lesson).
 */
public class TipResource implements Serializable {

    private Long showTime;
    private String content;

    public Long getShowTime() {
        return showTime;
    }

    public void setShowTime(Long showTime) {
        this.showTime = showTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
