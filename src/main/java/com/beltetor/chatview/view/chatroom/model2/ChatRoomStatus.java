/*
 * Plain mutable record of an index, a label and a selected flag.
 */
package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomStatus {
    public int index;

    public String label;
    public boolean selected;
}
