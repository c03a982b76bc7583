package com.beltetor.solo.event;

/**
 * Asks the visible lists to reload their content, for example after the account changed.
 */
public class ContentRefreshEvent {
    public boolean refresh;

    public ContentRefreshEvent() {
        this(true);
    }

    public ContentRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
