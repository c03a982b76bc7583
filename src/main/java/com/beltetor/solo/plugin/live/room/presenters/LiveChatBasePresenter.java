/*
 * Abstract presenter that links a live room to a chat view. bindChatRoom configures the view and
 * creates a send queue. onSent records the joined room id and releases queued sends, and intercept
 * filters incoming messages and turns them into display items. Outgoing sends go through
 * MessageSendQueue, which holds them until onSent flushes it. Incoming custom and group-system
 * messages are decoded from JSON with "userAction" and "actionParam" keys and handed to subclasses
 * through buildCommandMessage. bindChatRoom must run before onSent, or the queue it later creates
 * stays unflushed.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMMessage;
import com.beltetor.chatview.view.chatroom.bean.MessageItem;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBuilder;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.util.LiveDisplayUtils;
import com.beltetor.solo.plugin.live.room.callback.LiveRoomView;
import com.beltetor.solo.plugin.live.room.viewHolder.ChatMessageBinder;
import com.beltetor.solo.plugin.live.room.viewHolder.UserActionMessageBinder;

import java.util.List;

/**
 * 聊天相关的功能Presenter
 */
public abstract class LiveChatBasePresenter extends BasePresenter implements ChatRoomView.MessageInterceptor, ChatRoomView.MessageListener, LiveRoomView {
    /**
     * Set only by onSent; while it is empty intercept drops every incoming message, and afterwards
     * each message's peer or group id is compared with it.
     */
    private String currentRoomId;
    private ChatRoomView chatRoomView;
    /**
     * Receives onSuccess(null) after each onSent and onFailure(true) from onError.
     */
    private BaseLivePresenter.ResultCallback viewCallback;
    /**
     * Null until bindChatRoom runs, so the send helpers below silently drop any call made before
     * that.
     */
    private MessageSendQueue sendQueue;

    public LiveChatBasePresenter() {
    }

    @Override
    public void bindChatRoom(View currView, BaseLivePresenter.ResultCallback callback) {
        // The cast requires a ChatRoomView; any other View throws ClassCastException here, before
        // anything is registered.
        chatRoomView = (ChatRoomView) currView;
        // Registering this as interceptor routes each incoming message through intercept before it
        // is shown.
        chatRoomView.setOnMessageIntercepter(this);
        chatRoomView.setNeedLoadHistory(false);
        chatRoomView.setStackFromEnd(true);
        chatRoomView.setOnMessageListener(this);
        chatRoomView.registerItemViewBinder(TextMessage.class, new ChatMessageBinder());
        chatRoomView.registerItemViewBinder(CustomMessage.class, new UserActionMessageBinder());
        chatRoomView.setMessageSendListener(messageSendCallback);
        // A new queue starts not ready, so sends wait until onSent flushes it; binding again
        // replaces the queue and leaves the old queue's pending tasks unsent.
        sendQueue = new MessageSendQueue(chatRoomView);
        viewCallback = callback;
    }

    @Override
    public void onSent(String currRoomId) {
        this.currentRoomId = currRoomId;
        if (sendQueue != null) {
            // flush marks the queue ready and runs the tasks queued since binding, in the order
            // they were added.
            sendQueue.flush();
        }
        if (viewCallback != null) {
            viewCallback.onSuccess(null);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Precondition: bindChatRoom has already set viewCallback, since it is used here without a
        // null check.
        viewCallback.onFailure(true);
    }

    /**
     * Each send helper is a no-op before bindChatRoom; after it, the message is queued and goes
     * out at once only if onSent has already flushed the queue.
     */
    protected void sendCustomMessage(int cmd, String param) {
        if (sendQueue != null) {
            sendQueue.sendGroupCustomMessage(cmd, param);
        }
    }

    protected void sendTextMessage(String content) {
        if (sendQueue != null) {
            sendQueue.sendGroupTextMessage(content);
        }
    }

    protected void sendC2CMessage(int cmd, String param, String receiverId) {
        if (sendQueue != null) {
            sendQueue.sendC2CMessage(cmd, param, receiverId);
        }
    }

    /**
     * Goes through the view's sendMessage instead of resendMessage, and its task writes no log
     * line.
     */
    protected void sendSilentCustomMessage(int cmd, String param) {
        if (sendQueue != null) {
            sendQueue.sendGroupCustomSilently(cmd, param);
        }
    }

    /**
     * Static, so one instance is shared by every presenter; it only logs the outcome of each send.
     */
    private static DataCallback messageSendCallback = new DataCallback() {
        @Override
        public void onSuccess(Object o) {
            Logger2.log("TAG_LIVE", "LiveChatBasePresenter->success 消息发送成功");
        }

        @Override
        public void onError(int i, String s) {
            Logger2.log("TAG_LIVE", "LiveChatBasePresenter->failed 消息发送失败:code = " + i + ",msg = " + s);
        }
    };

    /**
     * Builds the same message as showCustomMessage but returns it wrapped with a
     * UserActionMessageBinder instead of adding it to the view.
     */
    public MessageItem createCustomMessage(int cmd, String msg, Long lastReadTime, String senderId, String senderName) {
        CustomMessageBuilder buildUserAction = LiveDisplayUtils.buildUserAction(cmd, msg);
        CustomMessage command = createMessage(buildUserAction, lastReadTime, senderId, senderName);
        return new MessageItem(command, new UserActionMessageBinder());
    }

    /**
     * The builder's JSON becomes the message body; timestamp, sender id and sender name are copied
     * unchanged, including a null lastReadTime.
     */
    public CustomMessage createMessage(CustomMessageBuilder buildUserAction, Long lastReadTime, String senderId, String senderName) {
        JSONObject readyText = buildUserAction.toJson();
        CustomMessage command = new CustomMessage(readyText);
        command.setLastTime(lastReadTime);
        command.setSenderId(senderId);
        command.setSenderName(senderName);
        return command;
    }

    /**
     * Does nothing before bindChatRoom; afterwards the message is added to the view locally with
     * false as addMessage's second argument.
     */
    public void showCustomMessage(int cmd, String msg, Long lastReadTime, String senderId, String senderName) {
        if (chatRoomView != null) {
            CustomMessageBuilder buildUserAction = LiveDisplayUtils.buildUserAction(cmd, msg);
            chatRoomView.addMessage(createMessage(buildUserAction, lastReadTime, senderId, senderName), false);
        }
    }

    public void showSystemMessage(int cmd, String msg) {
        // Uses a zero timestamp, "系统消息" as the sender id and an empty sender name.
        showCustomMessage(cmd, msg, 0L, "系统消息", "");
    }

    /**
     * Called from intercept when a group-system notice says the current room's group was deleted.
     */
    protected abstract void onRoomDeleted();

    /**
     * Subclasses turn a decoded action code and parameter into a display item; intercept returns
     * whatever this returns.
     */
    protected abstract MessageItem buildCommandMessage(int cmd, String param, Long lastReadTime, String senderId, String senderName);


    /**
     * A zero timestamp is only logged; parsing goes on regardless.
     */
    private MessageItem parseCustomMessage(BaseMessage message, TIMCustomElem customElem) {
        if (message.getTime() == 0) {
            Logger2.log("TAG_LIVE", "parseCustomMsg receiving custom message timestamp is 0.");
        }
        try {
            // The payload is read as UTF-8 JSON; for example {"userAction":3,"actionParam":"x"}
            // gives cmd 3 and param "x".
            String extension = new String(customElem.getData(), "UTF-8");
            JSONObject parseObject = JSONObject.parseObject(extension);
            // A missing "userAction" fails on unboxing with NullPointerException, and a null
            // payload fails the same way; both are caught below, so the method returns null.
            int cmd = parseObject.getInteger("userAction");
            String param = parseObject.getString("actionParam");
            return buildCommandMessage(cmd, param, message.getLastTime(), message.getSenderId(), message.getSenderName());
        } catch (NullPointerException e) {
            Logger2.log("TAG_LIVE", "catching NullPointerException from receiving custom message.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw.
        Logger2.log("TAG_LIVE", "LiveChatBasePresenter CustomRegister parseCustomMsg  == null");
        return null;
    }

    /**
     * Decodes the same way as parseCustomMessage but from the system element's user data, and
     * returns null without the final log line when parsing fails.
     */
    private MessageItem parseSystemMessage(BaseMessage message, TIMGroupSystemElem customElem) {
        MessageItem result = null;
        if (message.getTime() == 0) {
            Logger2.log("TAG_LIVE", "parseSystemMsg receiving system message timestamp is 0.");
        }
        try {
            String extension = new String(customElem.getUserData(), "UTF-8");
            JSONObject parseObject = JSONObject.parseObject(extension);
            int cmd = parseObject.getInteger("userAction");
            String param = parseObject.getString("actionParam");
            result = buildCommandMessage(cmd, param, message.getLastTime(), message.getSenderId(), message.getSenderName());
        } catch (NullPointerException e) {
            Logger2.log("TAG_LIVE", "parseSystemMsg catching NullPointerException from receiving system message.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 处理消息解析
     *
     * @param message
     * @return
     */
    @Override
    public MessageItem intercept(BaseMessage message) {
        if (TextUtils.isEmpty(currentRoomId)) {
            Logger2.log("TAG_LIVE", "LiveChatBasePresenter CustomRegister onIntercepter currRoomId == null");
            return null;
        }
        final TIMMessage timMessage = message.getTimMessage();
        final String peer = timMessage.getConversation().getPeer();
        Logger2.log("TAG_LIVE", "LiveChatBasePresenter->onIntercepter 收到消息来自聊天室：" + peer);
        // Drops a message only when all three hold: its peer differs from the room, it is not a
        // C2C conversation, and the peer is non-empty. So a C2C message from any user, or one with
        // an empty peer, passes on to parsing.
        if (!currentRoomId.equals(peer) && timMessage.getConversation().getType() != TIMConversationType.C2C &&
                !TextUtils.isEmpty(peer)) {
            Logger2.log("TAG_LIVE", "LiveChatBasePresenter->onIntercepter 过滤消息，当前聊天室" + currentRoomId + ",收到其他聊天室的消息：" + timMessage.getConversation().getPeer());
            return null;
        }

        if (message instanceof CustomMessage) {
            CustomMessage customMessage = (CustomMessage) message;
            final TIMCustomElem customElem = customMessage.getCustomElem();
            return parseCustomMessage(message, customElem);
        } else if (message instanceof GroupSystemMessage) {
            /**
             * 群系统消息类型，
             */
            GroupSystemMessage systemMessage = (GroupSystemMessage) message;
            final TIMGroupSystemElem customElem = systemMessage.getGroupSystemElem();
            // A second check on the element's group id, because the peer filter above lets
            // messages with an empty peer through.
            if (!customElem.getGroupId().equals(currentRoomId)) {
                Logger2.log("TAG_LIVE", "LiveChatBasePresenter->onIntercepter 过滤系统消息，当前聊天室" + currentRoomId + ",收到其他聊天室的消息：" + customElem.getGroupId());
                return null;
            }
            // A delete-group notice triggers onRoomDeleted and yields no item; every other subtype
            // is decoded like a custom message.
            if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == customElem.getSubtype()) {
                onRoomDeleted();
                Logger2.log("TAG_LIVE", "LiveChatBasePresenter CustomRegister onIntercepter currRoomId == null");
                return null;
            } else {
                return parseSystemMessage(message, systemMessage.getGroupSystemElem());
            }
        } else {
            /**
             * 其他类型的消息返回空的消息项
             */
            return new MessageItem();
        }
    }

    /**
     * 请求房间内的成员资料列表
     */
    @Override
    public void getGroupMembers(DataCallback callback) {
        // Does nothing until bindChatRoom has bound the view; the callback is then never invoked.
        if (chatRoomView != null) {
            chatRoomView.fetchGroupMembers(callback);
        }
    }

    @Override
    public void showChatList(List<String> dataList, DataCallback callback) {
        // As with getGroupMembers, nothing happens and the callback is never invoked before
        // bindChatRoom.
        if (chatRoomView != null) {
            chatRoomView.fetchUsersProfile(dataList, callback);
        }
    }

}
