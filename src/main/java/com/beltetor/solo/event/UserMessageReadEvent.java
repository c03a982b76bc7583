/*
 * Carries one UserMessage, replaceable after construction, together with a boolean that
 * isNeedRefreshDataList reports.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserMessage;

public class UserMessageReadEvent {
    public UserMessageReadEvent(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public boolean isNeedRefreshDataList() {
        return isNeedRefreshDataList;
    }

    public void setIsNeedRefreshDataList(boolean isNeedRefreshDataList) {
        this.isNeedRefreshDataList = isNeedRefreshDataList;
    }

    /**
     * Starts as false, and only setIsNeedRefreshDataList changes it, so an event built by the
     * constructor alone reports no refresh need.
     */
    private boolean isNeedRefreshDataList = false;

    private UserMessage userMessage;

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }
}
