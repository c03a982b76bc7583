/*
 * Each call builds a new list by wrapping every conversation from the SDK's conversation list in a
 * Conversation, in the SDK's order.
 */
package com.beltetor.imlibrary.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.beltetor.imlibrary.msg.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {

    public static List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<>();
        for (TIMConversation timConversation : TIMManagerExt.getInstance().getConversationList()) {
            conversations.add(new Conversation(timConversation));
        }
        return conversations;

    }
}
