/*
 * Plain public record of a nickname and a long user id.
 */
package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomUser {
  public String nickname;
  public long   userId;
}
