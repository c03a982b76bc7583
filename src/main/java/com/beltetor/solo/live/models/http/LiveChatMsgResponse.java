package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class LiveChatMsgResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String msgId;

    private String fromUserId;

    private String fromUserNick;

    /**
     * 消息体（json数组）
     */
    private String msgBody;

    private Long msgTime;

    /**
     * 距开播的毫秒数，回放时按此排序
     */
    private Long liveInterval;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNick() {
        return fromUserNick;
    }

    public void setFromUserNick(String fromUserNick) {
        this.fromUserNick = fromUserNick;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public Long getLiveInterval() {
        return liveInterval;
    }

    public void setLiveInterval(Long liveInterval) {
        this.liveInterval = liveInterval;
    }
}
