/*
 * Carries out send-related actions: sending text or image messages to a user, sending the typing
 * status, and resending a message. Every send goes through MessageManager with one shared
 * callback. Each status change of a message (SENDING or RETRY, then SUCCESS or FAILURE from the
 * callback) is published as a SendState. An action missing a required entry is ignored.
 */
package com.beltetor.imlibrary.chat_room.store;

import android.text.Editable;

import com.squareup.otto.Subscribe;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.base.action.Presenter;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.msg.Conversation;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageManager;
import com.beltetor.imlibrary.msg.MessageSendCallback;

import java.util.HashMap;

import static com.beltetor.imlibrary.chat_room.constant.ChatConstants.*;

public class ChatSendStore extends Presenter {

    public ChatSendStore(EventDispatcher delegate) {
        super(delegate);
    }

    @Override
    @Subscribe
    public void handle(Action action) {

        HashMap data = action.getData();

        // Built from the username for every action, including ones that do not use it; it stays
        // null when no username was sent, and the send and input branches then do nothing.
        Conversation conversation = null;

        if (data.get(USERNAME_KEY) != null) {
            String userName = (String) data.get(USERNAME_KEY);
            conversation = new Conversation(userName);
        }

        switch (action.getType()) {
            case SEND_TEXT_MSG_ACTION:
                if (data.get(SEND_TEXT_MSG_TEXT_KEY) != null && conversation != null) {
                    sendText(conversation, (Editable) data.get(SEND_TEXT_MSG_TEXT_KEY));
                }
                break;

            case SEND_IMAGE_MSG_ACTION:
                if (data.get(SEND_IMAGE_MSG_PATH_KEY) != null && conversation != null) {
                    // Unboxed without a null check, so this action must include the is-origin
                    // flag, as ChatActionCreator.sendImageMsg does.
                    boolean isSendOriginal=(boolean)data.get(SEND_IMAGE_MSG_IS_ORIGIN_KEY);
                    sendImage(conversation, (String) data.get(SEND_IMAGE_MSG_PATH_KEY),isSendOriginal);
                }
                break;

            case INPUT_ACTION:
                if (conversation != null && data.get(INPUT_STATUS_KEY) != null) {
                    boolean isInput = (boolean) data.get(INPUT_STATUS_KEY);
                    MessageManager manager = new MessageManager();
                    manager.sendInputStatus(conversation, isInput);
                }
                break;

            case SEND_MSG_AGAIN_ACTION:
                // Resending needs only the message itself, not a username.
                if (data.get(SEND_MSG_KEY) != null) {
                    resendMsg((IMMessage) data.get(SEND_MSG_KEY));
                }
                break;

            default:
                break;

        }
    }

    @Override
    public Result createResult() {
        // Returns no result object; this store publishes SendState through dispatch instead.
        return null;
    }


    /**
     * Wraps the message whose status just changed; the message is null when the manager returned
     * none.
     */
    public class SendState implements Result {

        private IMMessage message;

        public SendState(IMMessage message) {
            this.message = message;
        }

        public IMMessage getMessage() {
            return message;
        }

        public void setMessage(IMMessage message) {
            this.message = message;
        }
    }

    /**
     * One callback instance serves every send; the IMMessage passed back identifies which message
     * finished.
     */
    private MessageSendCallback sendCallback = new MessageSendCallback() {
        @Override
        public void onSuccess(IMMessage message) {
            Logger.d2("发送成功");
            updateStatus(message, IMMessage.SATUS.SUCCESS);
        }

        @Override
        public void onError(IMMessage message, int code, String desc) {
            Logger.e("消息发送失败错误码 ：" + code + " , 错误信息： " + desc);
            updateStatus(message, IMMessage.SATUS.FAILURE);
        }

    };

    private void resendMsg(IMMessage message) {
        MessageManager manager = new MessageManager();
        manager.resendMessage(message, sendCallback);
        // Marked RETRY after the message is handed to the manager; the shared callback later sets
        // SUCCESS or FAILURE.
        updateStatus(message, IMMessage.SATUS.RETRY);
    }

    /**
     * 发送图片
     */
    private void sendImage(Conversation conversition, String imagePath,boolean isSendOriginal) {
        MessageManager manager = new MessageManager();
        IMMessage message = manager.sendImageWithCallback(conversition, imagePath,isSendOriginal, sendCallback);
        updateStatus(message, IMMessage.SATUS.SENDING);
    }

    /**
     * 发送文本
     */
    private void sendText(Conversation conversition, Editable editable) {
        MessageManager manager = new MessageManager();
        IMMessage message = manager.sendRichText(conversition, editable, sendCallback);
        updateStatus(message, IMMessage.SATUS.SENDING);
    }


    /**
     * A SendState is dispatched even for a null message, so listeners must handle getMessage
     * returning null.
     */
    private void updateStatus(IMMessage message, IMMessage.SATUS status) {
        if (message != null) {
            message.setStatus(status);
        }

        dispatch(new SendState(message));
    }

}
