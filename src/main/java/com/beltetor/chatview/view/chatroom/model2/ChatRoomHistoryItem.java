package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomHistoryItem {
    /**
     * A long-pressed chat line: its adapter position, text and sender. Plain public fields with no
     * checks; userId stays 0 and the strings stay null until assigned.
     */
    public int       position;
    public long      userId;
    public String    text;
    public String    nickName;

}
