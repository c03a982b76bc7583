// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): history, unread count, read marks and recall of a conversation,
// kept by the IM service stand-in for the signed-in user (one-to-one) or on this device (groups).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Newest first, count messages older than lastMsg. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        TIMManager.Internal.succeed(callBack, local(count, lastMsg));
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        TIMManager.Internal.succeed(callBack, local(count, lastMsg));
    }

    public List<TIMMessage> getLastMsgs(long count) {
        return local((int) Math.min(Integer.MAX_VALUE, count), null);
    }

    public long getUnreadMessageNum() {
        return conversation == null || conversation.getType() != TIMConversationType.C2C ? 0L
                : TIMManager.Internal.unread(conversation.getPeer());
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        if (conversation != null && conversation.getType() == TIMConversationType.C2C) {
            TIMManager.Internal.markRead(conversation.getPeer());
        }
        TIMManager.Internal.succeed(callBack);
    }

    /** Takes back one's own message, within two minutes of sending it. */
    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        int code = msg == null ? -1 : TIMManager.Internal.revoke(msg);
        if (code == 0) {
            TIMManager.Internal.succeed(callBack);
        } else {
            TIMManager.Internal.fail(callBack, code, "cannot revoke");
        }
    }

    public boolean deleteLocalMessage(TIMCallBack callBack) {
        if (conversation != null) {
            conversation.clearLocal();
        }
        TIMManager.Internal.succeed(callBack);
        return true;
    }

    private List<TIMMessage> local(int count, TIMMessage last) {
        if (conversation == null) {
            return new ArrayList<>();
        }
        return conversation.localMessages(count, last);
    }
}
