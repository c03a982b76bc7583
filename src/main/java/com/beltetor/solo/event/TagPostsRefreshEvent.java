package com.beltetor.solo.event;

/**
 * Asks the topic lists to refresh the row of the topic named by data.
 */
public class TagPostsRefreshEvent {
    public String data;

    public TagPostsRefreshEvent(String data) {
        this.data = data;
    }
}
