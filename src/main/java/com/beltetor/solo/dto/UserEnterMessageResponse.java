package com.beltetor.solo.dto;

/**
 * Content of a "user entered the room" chat command: the user and the two forms of the entry text.
 */
public class UserEnterMessageResponse {
    private Long userId;

    private String userNick;

    private String iconPath;

    /**
     * 普通用户的进场消息
     */
    private EnterMessage userMessage;

    /**
     * 直播间内的进场消息
     */
    private EnterMessage liveUserMessage;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public EnterMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(EnterMessage userMessage) {
        this.userMessage = userMessage;
    }

    public EnterMessage getLiveUserMessage() {
        return liveUserMessage;
    }

    public void setLiveUserMessage(EnterMessage liveUserMessage) {
        this.liveUserMessage = liveUserMessage;
    }

    public static class EnterMessage {
        /**
         * 1: the text is messageDesc + messageContent, otherwise messageContent alone
         */
        private Integer messageType;

        private String messageDesc;

        private String messageContent;

        public Integer getMessageType() {
            return messageType;
        }

        public void setMessageType(Integer messageType) {
            this.messageType = messageType;
        }

        public String getMessageDesc() {
            return messageDesc;
        }

        public void setMessageDesc(String messageDesc) {
            this.messageDesc = messageDesc;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
