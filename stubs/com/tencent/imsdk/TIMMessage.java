// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): one message and its parts;
// the sender and the receiver each keep their own copy (see LocalImService).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId;
    private long timestamp;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private String sender = "";
    private boolean self = true;
    private boolean read = true;
    private TIMConversation conversation;
    private TIMUserProfile senderProfile;

    public TIMMessage() {
        long now = System.currentTimeMillis();
        timestamp = now / 1000;
        msgId = now + "-" + SEQ.incrementAndGet();
    }

    private TIMMessage(String msgId, long timestamp) {
        this.msgId = msgId;
        this.timestamp = timestamp;
    }

    /** The receiver's copy of a sent message: same id, time and parts, from the sender, unread. */
    TIMMessage copyForReceiver(String from) {
        TIMMessage copy = new TIMMessage(msgId, timestamp);
        copy.elements.addAll(elements);
        copy.sender = from;
        copy.self = false;
        copy.read = false;
        copy.status = TIMMessageStatus.SendSucc;
        copy.senderProfile = LocalImService.INSTANCE.profile(from);
        return copy;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender == null ? "" : sender;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** The sender's profile; received messages carry it. */
    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }
}
