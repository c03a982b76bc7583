/*
 * Holds a yes/no open flag paired with a handle-type string, both set in the constructor and
 * changeable afterwards.
 */
package com.beltetor.solo.dto.analyze;

public class MessageSettingAnalyze {
    private boolean isToOpen;
    private String handleType;

    /**
     * The boolean argument becomes isToOpen and the string becomes handleType.
     */
    public MessageSettingAnalyze(boolean type, String handle) {
        isToOpen = type;
        handleType = handle;
    }

    public boolean isToOpen() {
        return isToOpen;
    }

    public void setToOpen(boolean toOpen) {
        isToOpen = toOpen;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
