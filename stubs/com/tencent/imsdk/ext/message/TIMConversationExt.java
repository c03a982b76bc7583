// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): history, unread count, read marks and recall of a conversation,
// from what this device holds.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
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

    /** Only messages received from the service can be unread, and none can be received. */
    public long getUnreadMessageNum() {
        return 0L;
    }

    public void setReadMessage(TIMMessage lastRead, TIMCallBack callBack) {
        TIMManager.Internal.succeed(callBack);
    }

    /** A recall has to reach the other side through the service. */
    public void revokeMessage(TIMMessage msg, TIMCallBack callBack) {
        TIMManager.Internal.fail(callBack);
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
