/*
 * Carries the chat history item a context menu concerns, in the ContextMenuInfo form that Android
 * menu callbacks receive.
 */
package com.beltetor.chatview.view.chatroom.bean;

import android.view.ContextMenu;

import com.beltetor.chatview.view.chatroom.model2.ChatRoomHistoryItem;

public class MessageContextMenuInfo implements ContextMenu.ContextMenuInfo {

    ChatRoomHistoryItem target;

    public ChatRoomHistoryItem getTarget() {
        return target;
    }

    public void setTarget(ChatRoomHistoryItem target) {
        this.target = target;
    }
}
