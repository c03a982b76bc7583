package com.beltetor.imlibrary.msg;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

/**
 * 单聊会话
 */
public class Conversation {

    private final TIMConversation conversation;

    /**
     * 和 userName 的单聊会话
     */
    public Conversation(String userName) {
        this.conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userName);
    }

    public Conversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getPeer() {
        return conversation == null ? null : conversation.getPeer();
    }
}
