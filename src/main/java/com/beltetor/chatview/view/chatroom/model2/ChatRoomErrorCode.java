/*
 * Wraps an int error code and turns it into a Chinese message for display; each of the four
 * constants has its own text, and any other code, including the default 0, gets a generic
 * try-again-later message.
 */
package com.beltetor.chatview.view.chatroom.model2;

public class ChatRoomErrorCode {
    public final static String TAG = "c";

    public final static int CODE_LOGIN_FAILED = 1;//登录失败
    public final static int CODE_ENTER_ROOM_FAILED = 2;//进入聊天室失败
    public final static int CODE_NO_EXCHANGE_AREA = 3;//交流区不存在
    public final static int CODE_KICKED = 4;//被踢下线

    private int code = 0;

    public ChatRoomErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        // Fallback kept when no case matches, e.g. new ChatRoomErrorCode(7).getMessage() returns
        // this text.
        String msg = "哎呀，出错了，一会再来试试吧";
        switch (code) {
            case CODE_LOGIN_FAILED:
                msg = "登录失败";
                break;
            case CODE_ENTER_ROOM_FAILED:
                msg = "进入聊天室失败";
                break;
            case CODE_NO_EXCHANGE_AREA:
                msg = "这个训练还没有交流区哦";
                break;
            case CODE_KICKED:
                msg = "帐号被踢下线";
                break;
        }
        return msg;
    }
}
