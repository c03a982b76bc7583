package com.beltetor.solo.live.models.http;

import java.util.List;

/**
 * One element of a recorded chat message body, read when a replay shows the chat.
 */
public class ReplayMsgBody {
    /**
     * TIMTextElem / TIMCustomElem
     */
    private String msgType;

    private List<MsgContent> msgContentList;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public List<MsgContent> getMsgContentList() {
        return msgContentList;
    }

    public void setMsgContentList(List<MsgContent> msgContentList) {
        this.msgContentList = msgContentList;
    }

    public static class MsgContent {
        /**
         * text of a TIMTextElem
         */
        private String text;

        /**
         * json data of a TIMCustomElem
         */
        private String data;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
