/*
 * Turns chat-screen requests into actions on an EventDispatcher. Each method sends one action name
 * from ChatConstants followed by key/value pairs, and ChatHistoryStore, ChatSendStore and
 * HandleMsgStore read the values back by the same keys. One shared instance is kept, created by
 * the first getInstance call.
 */
package com.beltetor.imlibrary.chat_room.constant;

import android.text.Editable;

import com.beltetor.imlibrary.base.holder.Holder;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.msg.IMMessage;

import static com.beltetor.imlibrary.chat_room.constant.ChatConstants.*;

public class ChatActionCreator extends Holder {

    public ChatActionCreator(EventDispatcher delegate) {
        super(delegate);
    }

    /**
     * Shared instance; once it is set, the delegate passed to later getInstance calls is ignored,
     * so every caller dispatches through the first delegate.
     */
    private static ChatActionCreator instance;

    public static ChatActionCreator getInstance(EventDispatcher delegate) {
        if (instance == null) {
            instance = new ChatActionCreator(delegate);
        }
        return instance;
    }

    public void loadHistory(String userName) {
        // No start message is sent, so ChatHistoryStore reads null for HISTORY_START_MSG_KEY and
        // passes no anchor message to the loader.
        delegate.dispatchData(HISTORY_ACTION, USERNAME_KEY, userName);
    }

    public void loadHistoryFrom(String userName, IMMessage message) {
        delegate.dispatchData(HISTORY_ACTION, USERNAME_KEY, userName, HISTORY_START_MSG_KEY, message);
    }

    public void setInputStatus(String userName, boolean isInput) {
        delegate.dispatchData(INPUT_ACTION, INPUT_STATUS_KEY, isInput, USERNAME_KEY, userName);
    }

    public void sendTextMsg(Editable text, String userName) {
        delegate.dispatchData(SEND_TEXT_MSG_ACTION, SEND_TEXT_MSG_TEXT_KEY, text, USERNAME_KEY, userName);
    }

    public void sendImageMsg(String path, String userName, boolean isOrigin) {
        // The isOrigin pair must always be included, because ChatSendStore unboxes
        // SEND_IMAGE_MSG_IS_ORIGIN_KEY straight to boolean.
        delegate.dispatchData(SEND_IMAGE_MSG_ACTION, SEND_IMAGE_MSG_PATH_KEY, path, USERNAME_KEY, userName, SEND_IMAGE_MSG_IS_ORIGIN_KEY, isOrigin);
    }

    public void resendMsg(IMMessage message) {
        delegate.dispatchData(SEND_MSG_AGAIN_ACTION, SEND_MSG_KEY, message);
    }

    /**删除消息*/
    public void deleteMsg(IMMessage deleteMsg){
        delegate.dispatchData(DELETE_MSG_ACTION,DELETE_MSG_KEY,deleteMsg);
    }
    /**拷贝到剪切板*/
    public void copyMsg(CharSequence copyText){
        delegate.dispatchData(COPY_MSG_ACTION,COPY_MSG_KEY,copyText);
    }

}
