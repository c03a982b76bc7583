/*
 * Base chat message holding sender details, a timestamp, a status and the underlying Tencent IM
 * message. Setting the time also decides whether the message shows a time label. That decision
 * uses a marker in ChatStatusInstance shared by all messages, so messages must have their times
 * set in display order for the labels to fall in the right places.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.tencent.imsdk.TIMMessage;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;

public class BaseMessage {

    public static final String TAG = "BaseMessage";

    public enum MessageStatus {
        Sending, Success, Failed, Deleted
    }

    private TIMMessage timMessage;

    private MessageStatus status = MessageStatus.Success;

    private long lastTime;

    private String senderId;

    private String senderName;

    private String senderAvatar;

    private long time;

    private boolean showTime;

    public BaseMessage() {
    }

    /**
     * Copies sender data, time, showTime and status but not the TIM message; a null source leaves
     * the defaults. showTime is assigned directly here, so the shared time marker is left alone.
     */
    public BaseMessage(BaseMessage msg) {
        if (msg != null) {
            this.lastTime = msg.getLastTime();
            this.senderId = msg.getSenderId();
            this.senderName = msg.getSenderName();
            this.senderAvatar = msg.getSenderAvatar();
            this.time = msg.getTime();
            this.showTime = msg.isShowTime();
            this.status = msg.getStatus();
        }
    }
    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
        // With marker 1000, a time of 1400 is 400 away, more than 300, so the label shows and the
        // marker moves to 1400. A next time of 1500 is only 100 away, so it gets no label and the
        // marker stays at 1400.
        if (Math.abs(ChatStatusInstance.lastMessageTime - this.time) > 300L) {
            this.showTime = true;
            ChatStatusInstance.lastMessageTime = this.time;
        } else {
            this.showTime = false;
        }
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public Long getLastTime() {
        return lastTime;
    }

    /**
     * The argument is unboxed into a long, so passing null throws NullPointerException.
     */
    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

}
