// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): the conversation list, from what this device holds.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    public List<TIMConversation> getConversationList() {
        return TIMManager.Internal.conversations();
    }

    public long getConversationCount() {
        return getConversationList().size();
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMManager.Internal.removeConversation(type, peer);
    }
}
