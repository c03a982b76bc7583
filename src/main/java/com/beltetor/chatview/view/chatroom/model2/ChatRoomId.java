/*
 * Mutable object wrapper around one public long value.
 */
package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomId {
  public long value;

  public ChatRoomId(long value) {
    this.value = value;
  }
}
