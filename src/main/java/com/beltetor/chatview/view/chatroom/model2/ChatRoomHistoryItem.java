package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomHistoryItem {
    /**
     * These are plain public fields with no checks. timestamp stays 0 and the strings stay null
     * until assigned.
     */
    public int       type;
    public long      timestamp;
    public String    title;
    public String    body;

}
