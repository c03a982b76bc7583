/*
 * Keeps one shared chat-room coordinator that tracks which message views belong to each group,
 * logs in and then creates or joins the group, and routes incoming messages to those views.
 * enterRoom stores a per-group callback and the view, registers on the message bus, and either
 * starts a login or creates the room at once. Login and enter results come back as bus events to
 * onEvent, which creates the room after a login and fires the stored callback once with success or
 * failure. The message hooks inherited from ChatMessageModel hand each message to the group's
 * views, and any view may replace or drop it. leaveRoom undoes this: it resets the base state,
 * unregisters from the bus, removes the view, and quits or dissolves the group.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.squareup.otto.Subscribe;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.utils.ToastUtils;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBuilder;
import com.beltetor.chatview.view.chatroom.bean.GroupMemberList;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomErrorCode;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomEvent;
import com.beltetor.chatview.view.chatroom.mention.MemberListConverter;
import com.beltetor.chatview.view.chatroom.mention.TextMessageConverter;
import com.beltetor.chatview.view.chatroom.view.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatModel2 extends ChatMessageModel {

    private static final String TAG = "d";

    /**
     * Created lazily by enterRoom; quitRoom and destroyRoom reset its login state, so the next
     * enterRoom logs in again.
     */
    ChatLoginModel loginHelper;
    /**
     * Created lazily by createRoom, so setShielded, quitRoom and destroyRoom do nothing on the
     * server until a room has been created once.
     */
    ChatRoomHelper chatRoomHelper;
    /**
     * Maps a group id to its views; a present key means the group has views, which hasViews relies
     * on, and leaveRoom drops the key when the last view leaves.
     */
    HashMap<String, List<MessageHandler>> roomViews = new HashMap<>();
    /**
     * Shield flag per group; leaveRoom clears it once the group's last view is removed.
     */
    HashMap<String, Boolean> shieldedRooms = new HashMap<>();
    /**
     * At most one pending callback per group: entering the same group again replaces the earlier
     * callback, which is then never called.
     */
    HashMap<String, EnterCallback> enterCallbacks = new HashMap<>();

    /**
     * The holder class creates the instance on first call, and JVM class initialisation makes that
     * creation happen once.
     */
    public static final ChatModel2 getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        public static ChatModel2 instance = new ChatModel2();
    }

    private ChatModel2() {
    }

    public interface EnterCallback {
        void onResult(String groupId, boolean success);
    }


    /**
     * Adding a view that is already registered for the group leaves the list unchanged, so one
     * view gets each message once. Returns this for chaining.
     */
    public ChatModel2 enterRoom(Context context, String groupId, MessageHandler view, EnterCallback callback) {
        enterCallbacks.put(groupId, callback);

        // 一个房间可以对应多个View
        if (roomViews.containsKey(groupId)) {
            if (!roomViews.get(groupId).contains(view)) {
                roomViews.get(groupId).add(view);
            }
            LogUtils.logDebug("TAG_CHAT", "ChatModel->房间号:" + groupId + "，数量 = " + roomViews.get(groupId).size());
        } else {
            List<MessageHandler> list = new ArrayList<>();
            LogUtils.logDebug("TAG_CHAT", "ChatModel->房间号：" + groupId + "创建View");
            list.add(view);
            roomViews.put(groupId, list);
        }
        if (loginHelper == null) {
            loginHelper = new ChatLoginModel();
        }

        MessageBusUtils.register(this);

        // When not logged in, room creation waits for the login-success event handled in onEvent.
        if (!loginHelper.isLoggedIn()) {
            LogUtils.logDebug("TAG_CHAT", TAG + "->没有登录，去登录");
            loginHelper.login(groupId);
        } else {
            LogUtils.logDebug("TAG_CHAT", TAG + "->已经登录");
            createRoom(groupId);
        }
        return this;
    }

    private void createRoom(String groupId) {
        if (chatRoomHelper == null) {
            chatRoomHelper = new ChatRoomHelper();
        }
        if (chatRoomHelper != null) {
            // 创建群组
            chatRoomHelper.createGroup(groupId);
        }
    }

    /**
     * Shielding quits the server group but keeps the views; unshielding runs createGroup again,
     * whose enter event reaches onEvent, where the callback is usually already consumed.
     */
    public void setShielded(String groupId, boolean shielded) {
        LogUtils.logDebug("TAG_CHAT", "ChatModel->shield " + shielded);
        shieldedRooms.put(groupId, shielded);
        if (shielded) {
            if (chatRoomHelper != null) {
                chatRoomHelper.quitGroup(groupId);
            }
        } else {
            if (chatRoomHelper != null) {
                chatRoomHelper.createGroup(groupId);
            }
        }
    }

    /**
     * Returns null, not false, for a group that was never shielded or whose flag leaveRoom
     * removed.
     */
    public Boolean isShielded(String groupId) {
        return shieldedRooms.get(groupId);
    }

    /**
     * Tag 16 carries login results (17 success, 18 failure). Tag 32 carries the enter results that
     * ChatRoomHelper posts (33 success, 34 failure). Other tags are ignored.
     */
    @Subscribe
    public void onEvent(ChatRoomEvent event) {
        switch (event.getTag()) {
            case 16:
                switch (event.getSubTag()) {
                    case 17:
                        // 登录成功，创建房间
                        createRoom(event.getGroupId());
                        break;
                    case 18:
                        ToastUtils.showError("聊天室登录失败，请退出重试");
                        // 登录失败，重置登录状态
                        MessageBusUtils.post(new ChatRoomErrorCode(1));
                        // Resetting lets a later enterRoom try the login again instead of assuming
                        // a session.
                        loginHelper.resetLoginState();
                        invokeCallback(event.getGroupId(), false);
                        break;
                }
                break;
            case 32:
                switch (event.getSubTag()) {
                    case 33:
                        LogUtils.logDebug("TAG_CHAT", TAG + "->进入聊天室成功：" + event.getGroupId());
                        notifyEnterResult(event.getGroupId());
                        break;
                    case 34:
                        ToastUtils.showError("聊天室进入失败，请退出重试");
                        LogUtils.logDebug("TAG_CHAT", "ChatModel->onEvent 进入聊天室失败：" + event.getGroupId());
                        MessageBusUtils.post(new ChatRoomErrorCode(2));
                        invokeCallback(event.getGroupId(), false);
                        break;
                }
                break;
        }
    }

    /**
     * An empty group id counts as failure. Otherwise initChatRoom runs before the callback, so the
     * conversation that loadMoreHistory checks already exists when the caller reacts.
     */
    public void notifyEnterResult(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            initChatRoom(groupId);
            invokeCallback(groupId, true);
        } else {
            invokeCallback(groupId, false);
        }
    }

    /**
     * The callback is removed before it is called, so each one fires at most once even if several
     * result events arrive for the group.
     */
    private void invokeCallback(String groupId, boolean success) {
        if (enterCallbacks != null && enterCallbacks.containsKey(groupId)) {
            enterCallbacks.remove(groupId).onResult(groupId, success);
        }
    }


    /**
     * conversations comes from the base model and has no entry for the group until initChatRoom
     * has run after a successful enter.
     */
    public void loadMoreHistory(String groupId, int count) {
        if (conversations.get(groupId) != null) {
            loadHistory(groupId, count);
        } else {
            LogUtils.logDebug("TAG_CHAT", "ChatModel->loadMore 会话没有建立，无法获取历史消息");
        }
    }

    /**
     * @deprecated 构造消息只需要在CustomMessageBuilder中添加就可以了
     */
    @Deprecated
    public void sendChapterMessage(String groupId, String text, long chapterId, String chapterName) {
        // Builds a custom_type 2000 message, the type that onCustomMessage converts into a text
        // message for the views.
        CustomMessageBuilder customMessageBuilder = new CustomMessageBuilder()
                .put("custom_type", Integer.valueOf(2000))
                .put("text_content", text)
                .put("chapter_id", Long.valueOf(chapterId))
                .put("chapter_name", chapterName);
        resendMessage(groupId, customMessageBuilder.toTIMMessage());
    }


    /**
     * Differs from sendMessageToAll only in which base-class send method receives the built
     * message.
     */
    public void sendMessage(String groupId, CustomMessageBuilder customMessage) {
        sendTIMMessage(groupId, customMessage.toTIMMessage());
    }

    public void sendMessageToAll(String groupId, CustomMessageBuilder customMessage) {
        resendMessage(groupId, customMessage.toTIMMessage());
    }

    private boolean hasViews(String groupId) {
        return roomViews != null && roomViews.get(groupId) != null;
    }

    @Override
    protected void onSystemMessage(String groupId, GroupSystemMessage systemMessage) {
        // A missing userAction becomes -1, so such messages take the generic branch and reach the
        // views unchanged.
        int userAction = systemMessage.hasKey("userAction") ? systemMessage.getInt("userAction") : -1;
        if (userAction == 1001) {
            LogUtils.logDebug("TAG_CHAT", "ChatModel->handleSystemMessage 这是推荐用户消息");
            // For 1001 the actionParam JSON is parsed into a GroupMemberList and converted before
            // dispatch; without actionParam nothing is dispatched.
            if (hasViews(groupId) && systemMessage.hasKey("actionParam"))
                dispatchToViews(groupId, MemberListConverter.convert(JSON.parseObject(systemMessage.getString("actionParam"), GroupMemberList.class)), false);
        } else {
            if (hasViews(groupId))
                dispatchToViews(groupId, systemMessage, false);
        }
    }


    @Override
    protected void onTextMessage(String groupId, TextMessage textMessage, boolean history) {
        if (hasViews(groupId))
            dispatchToViews(groupId, textMessage, history);
    }

    /**
     * Only custom messages fall back to every view of every room when their group has no views;
     * text and system messages for such a group are dropped.
     */
    @Override
    protected void onCustomMessage(String groupId, CustomMessage customMessage, boolean history) {
        // 房间分发
        if (hasViews(groupId)) {
            if (customMessage.hasKey("custom_type")) {
                int customType = customMessage.getInteger("custom_type");
                switch (customType) {
                    case 2000:
                        // Type 2000 reaches the views as the converted message, never as the raw
                        // custom one.
                        BaseMessage textMessage = TextMessageConverter.convert(customMessage);
                        dispatchToViews(groupId, textMessage, history);
                        return;
                    default:
                        dispatchToViews(groupId, customMessage, history);
                        break;
                }
            } else {
                dispatchToViews(groupId, customMessage, history);
            }
        } else {
            dispatchToAllViews(groupId, customMessage, history);
        }
    }

    /**
     * 分发消息到房间内所有View
     */
    private synchronized void dispatchToViews(String groupId, BaseMessage baseMessage, boolean history) {
        for (MessageHandler view : roomViews.get(groupId)) {
            dispatchToView(view, baseMessage, history);
        }
    }

    /**
     * 分发消息到所有房间下的所有View
     */
    private void dispatchToAllViews(String groupId, BaseMessage baseMessage, boolean history) {
        for (Map.Entry<String, List<MessageHandler>> entry : roomViews.entrySet()) {
            List<MessageHandler> handlers = entry.getValue();
            for (MessageHandler view : handlers) {
                dispatchToView(view, baseMessage, history);
            }
        }
    }

    /**
     * intercept lets each view rewrite the message or return null to skip it, so views of one room
     * may show different results.
     */
    private void dispatchToView(MessageHandler view, BaseMessage message, boolean history) {
        BaseMessage baseMessage = view.intercept(message);
        if (baseMessage != null) {
            view.addMessage(baseMessage, history);
        }
    }


    /**
     * Example: group A has two views and one leaves with quit and destroy false. The list shrinks
     * to one and the key stays, so the group is not quit. When the last view leaves, the key,
     * shield flag and last message are cleared and the group is quit. destroy dissolves the group
     * instead of only quitting, and it takes precedence over quit.
     */
    public void leaveRoom(String groupId, MessageHandler view, boolean quit, boolean destroy) {
        // Base state is reset for the group before any view bookkeeping, whatever the flags.
        super.reset(groupId);
        MessageBusUtils.unregister(this);
        // 移除View
        if (roomViews.containsKey(groupId)) {
            List<MessageHandler> views = roomViews.get(groupId);
            if (views.size() > 0) {
                LogUtils.logDebug("TAG_CHAT", "ChatModel->聊天室" + groupId + "的View个数：" + views.size());
                views.remove(view);
                LogUtils.logDebug("TAG_CHAT", "ChatModel->销毁当前View");
                if (views.size() == 0) {
                    LogUtils.logDebug("TAG_CHAT", "ChatModel->View全部销毁了，销毁聊天室：" + groupId);
                    roomViews.remove(groupId);
                    // 移除屏蔽标志
                    shieldedRooms.remove(groupId);
                    removeLastMessage(groupId);
                }
                if (!roomViews.containsKey(groupId)) {
                    quitRoom(groupId);
                }
            } else {
                LogUtils.logDebug("TAG_CHAT", "ChatModel->聊天室" + groupId + "没有View，不用销毁");
                roomViews.remove(groupId);
            }
        }
        if (destroy) {
            destroyRoom(groupId);
        } else if (quit) {
            quitRoom(groupId);
        }
    }

    /**
     * The login state is reset as soon as the dissolve request is issued, without waiting for its
     * result.
     */
    private void destroyRoom(String groupId) {
        if (chatRoomHelper != null) {
            // 解散群组
            chatRoomHelper.dissolveGroup(groupId);
            loginHelper.resetLoginState();
        }
    }

    /**
     * As in destroyRoom, the login reset does not wait for the quit callback.
     */
    private void quitRoom(String groupId) {
        if (chatRoomHelper != null) {
            // 退出房间
            chatRoomHelper.quitGroup(groupId);
            loginHelper.resetLoginState();
        }
    }

}
