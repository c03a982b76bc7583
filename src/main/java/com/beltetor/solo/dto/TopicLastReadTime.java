package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The last time (epoch ms) a topic (tag) was read on this device.
 */
public class TopicLastReadTime implements Serializable {

    private String tagName;
    private Long lastReadTime;

    public TopicLastReadTime() {
    }

    public TopicLastReadTime(String tagName, Long lastReadTime) {
        this.tagName = tagName;
        this.lastReadTime = lastReadTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }
}
