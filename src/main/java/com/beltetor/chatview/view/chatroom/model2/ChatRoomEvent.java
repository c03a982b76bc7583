/*
 * Holds a content string, an int type and int flags, all set by the constructor, and exposes them
 * under other names: getGroupId returns content, getTag returns type and getSubTag returns flags.
 */
package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomEvent {
  public   final static String TAG = "d";
  /**
   * Text, image and gift types run 0x10 to 0x12 and system, notice and command types 0x20 to 0x22,
   * so the high nibble separates the two groups.
   */
  public   final static int TYPE_TEXT = 0x10;//文字
  public   final static int TYPE_IMAGE = 0x11;//图片
  public   final static int TYPE_GIFT = 0x12;//礼物
  public   final static int TYPE_SYSTEM = 0x20;//系统消息
  public   final static int TYPE_NOTICE = 0x21;//公告消息
  public   final static int TYPE_COMMAND = 0x22;//命令

    private String content;
    private int type;
    private int flags;

    public ChatRoomEvent(String content, int type, int flags) {
        this.content = content;
        this.type = type;
        this.flags = flags;
    }

    public String getGroupId() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTag() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubTag() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
