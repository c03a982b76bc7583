/*
 * Public mutable pair of an int count and a MemberListMessage, with no behavior.
 */
package com.beltetor.chatview.view.chatroom.model2;

import com.beltetor.chatview.view.chatroom.bean.message.MemberListMessage;

public class ChatRoomItem {
    public final static String TAG = "g";

    public int                    count;
    public MemberListMessage message;
}
