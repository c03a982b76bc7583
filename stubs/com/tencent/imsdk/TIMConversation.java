// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): a conversation with one user or group.
// One-to-one messages go through the IM service stand-in (LocalImService) as the signed-in user;
// group messages through its groups (LocalImGroups).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    /** Group messages kept on this device, oldest first. */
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

    private boolean isC2C() {
        return type == TIMConversationType.C2C;
    }

    /** The signed-in user's copies of this conversation's messages (group: this device's). */
    private List<TIMMessage> store() {
        if (isC2C()) {
            return LocalImService.INSTANCE.box(TIMManager.getInstance().getLoginUser(), peer);
        }
        if (type == TIMConversationType.Group) {
            return LocalImGroups.INSTANCE.box(TIMManager.getInstance().getLoginUser(), peer);
        }
        return messages;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        if (msg == null) {
            TIMManager.fail(callBack);
            return;
        }
        String me = TIMManager.getInstance().getLoginUser();
        msg.setConversation(this);
        msg.setSender(me);
        if (type == TIMConversationType.Group && !me.isEmpty()) {
            int code = LocalImGroups.INSTANCE.send(me, peer, msg);
            msg.setStatus(code == 0 ? TIMMessageStatus.SendSucc : TIMMessageStatus.SendFail);
            if (code == 0) {
                TIMManager.succeed(callBack, msg);
            } else {
                TIMManager.fail(callBack, code, "not a member of the group");
            }
            return;
        }
        if (!isC2C()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            synchronized (messages) {
                if (!messages.contains(msg)) {
                    messages.add(msg);
                }
            }
            TIMManager.fail(callBack);
            return;
        }
        if (me.isEmpty()) {
            msg.setStatus(TIMMessageStatus.SendFail);
            TIMManager.fail(callBack, LocalImService.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        int code = LocalImService.INSTANCE.send(me, peer, msg);
        if (code != 0) {
            msg.setStatus(TIMMessageStatus.SendFail);
            TIMManager.fail(callBack, code, "blocked by the receiver");
            return;
        }
        msg.setStatus(TIMMessageStatus.SendSucc);
        TIMManager.succeed(callBack, msg);
    }

    /** Online-only messages (such as typing status) reach only a receiver signed in right now; none is kept. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (!isC2C() || TIMManager.getInstance().getLoginUser().isEmpty()) {
            TIMManager.fail(callBack);
            return;
        }
        TIMManager.succeed(callBack, msg);
    }

    /** Newest first, at most count messages older than last (all when last is null). */
    public List<TIMMessage> localMessages(int count, TIMMessage last) {
        List<TIMMessage> result = new ArrayList<>();
        List<TIMMessage> store = store();
        synchronized (LocalImService.INSTANCE) {
            int end = store.size();
            if (last != null) {
                int index = store.indexOf(last);
                if (index >= 0) {
                    end = index;
                }
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                TIMMessage m = store.get(i);
                if (m.status() != TIMMessageStatus.HasDeleted && m.status() != TIMMessageStatus.HasRevoked) {
                    m.setConversation(this);
                    result.add(m);
                }
            }
        }
        return result;
    }

    public boolean removeLocal(TIMMessage msg) {
        synchronized (LocalImService.INSTANCE) {
            return store().remove(msg);
        }
    }

    public void clearLocal() {
        synchronized (LocalImService.INSTANCE) {
            store().clear();
        }
    }
}
