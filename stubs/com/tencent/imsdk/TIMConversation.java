// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a conversation with one user or group. Sending needs the IM
// service, so a sent message is kept on this device marked as failed and the callback gets the error.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Oldest first. */
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (msg == null) {
            TIMManager.fail(callBack);
            return;
        }
        msg.setConversation(this);
        msg.setSender(TIMManager.getInstance().getLoginUser());
        msg.setStatus(TIMMessageStatus.SendFail);
        synchronized (messages) {
            if (!messages.contains(msg)) {
                messages.add(msg);
            }
        }
        TIMManager.fail(callBack);
    }

    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.fail(callBack);
    }

    /** Newest first, at most count messages older than last (all when last is null). */
    public List<TIMMessage> localMessages(int count, TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        synchronized (messages) {
            int end = messages.size();
            if (last != null) {
                int index = messages.indexOf(last);
                if (index >= 0) {
                    end = index;
                }
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                TIMMessage m = messages.get(i);
                if (m.status() != TIMMessageStatus.HasDeleted) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    public boolean removeLocal(TIMMessage msg) {
        synchronized (messages) {
            return messages.remove(msg);
        }
    }

    public void clearLocal() {
        synchronized (messages) {
            messages.clear();
        }
    }
}
