/*
 * Turns IM SDK group messages into chat-room beans and hands them to subclasses through
 * onTextMessage, onCustomMessage and onSystemMessage. initChatRoom must run first: it creates
 * seenMessageIds, adds the message listener, sets the connection listener and caches the group
 * conversation that loadHistory, sendText, sendTIMMessage and resendMessage look up by id.
 * Incoming messages, sent messages and history pages all pass through parseMessage. It drops
 * deleted and already-seen ids, keeps the oldest message per conversation as the anchor for the
 * next history page, and sends each element on by its type. Messages from other users are emitted
 * only after sender profile data has been filled in, fetched from the friendship manager when the
 * message lacks it.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.chatview.utils.CollectionUtils;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.utils.ToastUtils;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomStatus;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.GroupSystemMessage;
import com.beltetor.chatview.view.chatroom.bean.message.TextMessage;
import com.beltetor.chatview.view.chatroom.callback.DataCallback;
import com.beltetor.chatview.view.chatroom.mention.ChatProfileUtils;
import com.beltetor.chatview.view.chatroom.mention.MessageStatusMapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ChatMessageModel extends ChatModel {
    private static final String logTag = "b";
    /**
     * Filled by initChatRoom and keyed by group id; loading history and sending do nothing for an
     * id that is not in here.
     */
    protected HashMap<String, TIMConversation> conversations = new HashMap<>();
    /**
     * Oldest message parsed per conversation, passed to getMessage by loadHistory as the paging
     * anchor; removeLastMessage drops it so the next load runs with no anchor.
     */
    protected HashMap<String, TIMMessage> lastMessages = new HashMap<>();
    /**
     * Ids of every message parsed so far, used by shouldSkip to drop duplicates. It stays null
     * until initChatRoom, so that call has to come before any message is parsed.
     */
    protected Set<String> seenMessageIds;
    /**
     * Optional receiver of send results; when set, it takes errors in place of the default toasts.
     */
    protected DataCallback sendListener;
    /**
     * Set on the SDK user config by initChatRoom. Each change is posted as a ChatRoomStatus:
     * selected true on connect; on disconnect, selected false with the SDK code in index and its
     * description in label.
     */
    TIMConnListener connListener = new TIMConnListener() {
        @Override
        public void onConnected() {
            ChatRoomStatus chatRoomEvent = new ChatRoomStatus();
            chatRoomEvent.selected = true;
            MessageBusUtils.post(chatRoomEvent);
            LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->onConnected ");
        }

        @Override
        public void onDisconnected(int code, String e) {
            LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->onDisconnected code = " + code + ", desc =" + e);
            ChatRoomStatus event = new ChatRoomStatus();
            event.selected = false;

            event.index = code;
            event.label = e;
            MessageBusUtils.post(event);

        }

        @Override
        public void onWifiNeedAuth(String name) {

        }
    };
    /**
     * Every batch the SDK delivers goes to handleNewMessages, and the listener always returns
     * false.
     */
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            handleNewMessages(list);
            return false;
        }
    };
    private TIMValueCallBack<TIMMessage> sendCallback = new TIMValueCallBack<TIMMessage>() {
        @Override
        public void onSuccess(TIMMessage message) {

            handleSendSuccess(message);
        }

        @Override
        public void onError(int code, String errMsg) {

            LogUtils.logDebug("TAG_CHAT", logTag + "->onError sendMessageCallback send re back message error | result = " + code
                    + " errorMsg =" + errMsg);
            // A registered sendListener gets the error instead of any toast. Without one, codes
            // 10017 and 80001 get their own fixed texts and any other code shows its number and
            // message.
            if (sendListener != null) {
                sendListener.onError(code, errMsg);
            } else {
                if (code == 10017) {
                    ToastUtils.showError("发送失败，您已被禁言");
                } else if (code == 80001) {
                    ToastUtils.showError("您的消息中包含敏感词汇，请修改后重新发送");
                } else {
                    ToastUtils.showError("发送失败:" + code + ":" + errMsg);
                }
            }
        }

        // A sent message goes down the same path as incoming ones, so the subclass hooks show it
        // and its id is recorded before sendListener hears of success.
        public void handleSendSuccess(TIMMessage message) {
            LogUtils.logDebug("TAG_CHAT", logTag + "->onSuccess 发送成功");
            handleNewMessages(CollectionUtils.asNonNullList(message));
            if (sendListener != null) {
                sendListener.onSuccess("发送成功");
            }
        }
    };
    private TIMValueCallBack<List<TIMMessage>> historyCallback = new TIMValueCallBack<List<TIMMessage>>() {
        @Override
        public void onSuccess(List<TIMMessage> timMessages) {

            handleHistoryResult(timMessages);
        }

        @Override
        public void onError(int code, String errMsg) {
            //接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
            LogUtils.logDebug("TAG_CHAT", logTag + "->historyMessageCallback onError send re back message error | result = " + code
                    + " errorMsg =" + errMsg);
        }

        public void handleHistoryResult(List<TIMMessage> timMessages) {
            LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->onSuccess 获取历史消息成功");
            // An empty page goes to onHistoryEmpty, which does nothing, so no hook fires when
            // history runs out.
            if (timMessages.size() == 0) {
                onHistoryEmpty();
            } else {
                handleHistoryMessages(timMessages);
            }
        }
    };

    /**
     * 初始化会话
     */
    public void initChatRoom(String conversationId) {

        LogUtils.logDebug("TAG_CHAT", "ChatModel->initChatModel 监听聊天室会话：" + conversationId);
        // Created only once, so a later initChatRoom for another conversation keeps the ids
        // already seen.
        if (seenMessageIds == null) {
            seenMessageIds = new HashSet<>();
        }
        //注册消息监听
        TIMManager.getInstance().addMessageListener(messageListener);
        // The id is always opened as a group conversation, and putting the same id again replaces
        // the cached conversation.
        conversations.put(conversationId, TIMManager.getInstance().getConversation(TIMConversationType.Group, conversationId));
        TIMManager.getInstance().getUserConfig().setConnectionListener(connListener);
    }

    /**
     * 加载历史消息
     */
    public void loadHistory(String conversationId, int count) {
        // Does nothing until initChatRoom has cached this conversation; count is passed to the SDK
        // as the page size.
        if (conversations.get(conversationId) != null) {

            TIMConversationExt ext = new TIMConversationExt(conversations.get(conversationId));
            ext.getMessage(count, lastMessages.get(conversationId), historyCallback);
        }
    }

    public void sendText(String conversationId, String text) {
        // Null or empty text is never sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (conversations.get(conversationId) != null) {
            conversations.get(conversationId).sendMessage(buildTextMessage(text), sendCallback);
        }
    }

    private TIMMessage buildTextMessage(String content) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(content);
        msg.addElement(elem);
        return msg;
    }

    /**
     * 发送消息 子类调用
     */
    protected void sendTIMMessage(String conversationId, TIMMessage msg) {
        if (conversations.get(conversationId) != null) {
            conversations.get(conversationId).sendMessage(msg, sendCallback);
        }
    }

    /**
     * Sends exactly like sendTIMMessage. Success and failure reach the same sendCallback and
     * sendListener.
     */
    protected void resendMessage(String conversationId, TIMMessage msg) {
        if (conversations.get(conversationId) != null) {
            conversations.get(conversationId).sendMessage(msg, sendCallback);
        }
    }

    public void setSendListener(DataCallback sendListener) {
        this.sendListener = sendListener;
    }

    private void onHistoryEmpty() {
    }

    /**
     * 处理历史消息
     */
    private void handleHistoryMessages(List<TIMMessage> msgList) {
        // History is parsed in list order, from index 0 upward.
        for (int i = 0; i <= msgList.size() - 1; i++) {
            parseMessage(msgList.get(i), true);
        }
    }

    /**
     * 处理新消息
     */
    private void handleNewMessages(List<TIMMessage> msgList) {
        // New messages are parsed from the end of the list backward, the reverse of the history
        // loop: with three messages, index 2 goes first and index 0 last.
        for (int i = msgList.size() - 1; i >= 0; i--) {
            parseMessage(msgList.get(i), false);
        }
    }

    /**
     * Returns true for a deleted message or an id already recorded; otherwise it records the id,
     * so a message gets past this check only once until clearMessageIds or reset clears the set.
     */
    private boolean shouldSkip(TIMMessage msg) {
        if (msg.status() == TIMMessageStatus.HasDeleted) {
            LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->onParseIMMessage 消息被删除，忽略");
            return true;
        }
        if (seenMessageIds.contains(msg.getMsgId())) {
            LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->onParseIMMessage 重复消息，丢弃");
            return true;
        } else {
            seenMessageIds.add(msg.getMsgId());
            return false;
        }
    }

    /**
     * 解析到来的消息
     */
    private void parseMessage(TIMMessage msg, boolean history) {
        if (shouldSkip(msg)) {
            return;
        }
        String conversationId = getConversationPeer(msg);
        //保存每个会话最早的消息时间
        if (lastMessages.get(conversationId) == null) {
            lastMessages.put(conversationId, msg);
        } else {
            if (msg.timestamp() < lastMessages.get(conversationId).timestamp()) {
                lastMessages.put(conversationId, msg);
            }
        }
        // Each element is handled in turn, so one message holding both a text and a custom element
        // makes two hook calls.
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem == null) {
                LogUtils.logDebug("TAG_CHAT", logTag + "->parseIMMessage getElement == null");
                continue;
            }
            TIMElemType elemType = elem.getType();
            // A plain if rather than else-if: a group system element goes to parseSystemMsg and
            // then matches neither check below.
            if (elemType == TIMElemType.GroupSystem) {
                TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) elem;
                parseSystemMsg(msg, groupSystemElem);
            }

            if (elemType == TIMElemType.Custom) {
                TIMCustomElem customElem = (TIMCustomElem) elem;
                parseCustomMsg(msg, customElem, history);
            } else if (elemType == TIMElemType.Text) {
                TIMTextElem textElem = (TIMTextElem) elem;
                parseTextMsg(msg, textElem, history);
            }
        }
    }

    /**
     * Uses the conversation peer. When that is empty, it falls back to the group id of the last
     * group system element in the message, and returns null if there is none.
     */
    private String getConversationPeer(TIMMessage msg) {

        String conversationId = null;
        if (msg != null) {
            conversationId = msg.getConversation().getPeer();
            if (TextUtils.isEmpty(conversationId)) {
                int size = (int) msg.getElementCount();
                for (int i = 0; i < size; i++) {
                    TIMElem element = msg.getElement(i);
                    if (element.getType() == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem groupSystemElem = (TIMGroupSystemElem) element;
                        conversationId = groupSystemElem.getGroupId();
                    }
                }
            }
        }
        return conversationId;
    }

    /**
     * 解析自定义消息
     */
    private void parseCustomMsg(final TIMMessage msg, TIMCustomElem customElem, final boolean history) {
        LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->parseCustomMsg 收到自定义消息");
        try {
            // The payload bytes are read as UTF-8 JSON. A decode or parse failure is caught at the
            // end of the method and only logged, so that message is never emitted.
            final String data = new String(customElem.getData(), "UTF-8");
            final JSONObject obj = JSONObject.parseObject(data);
            final CustomMessage customMessage = new CustomMessage(obj);
            customMessage.setCustomElem(customElem);
            customMessage.setTimMessage(msg);
            customMessage.setTime(msg.timestamp());
            customMessage.setStatus(MessageStatusMapper.toStatus(msg));

            // Own messages get the current user's data and are emitted at once, with no profile
            // lookup.
            if (msg.isSelf()) {
                ChatProfileUtils.fillCurrentUser(customMessage);
                onCustomMessage(msg.getConversation().getPeer(), customMessage, history);
                return;
            }

            TIMUserProfile profile = msg.getSenderProfile();
            if (profile != null) {
                // When the message carries a profile, it is emitted only if fillUserProfile
                // returns true; otherwise it is dropped, and no lookup is tried.
                if (ChatProfileUtils.fillUserProfile(customMessage, profile)) {
                    onCustomMessage(msg.getConversation().getPeer(), customMessage, history);
                }
                return;
            }
            //向IM SDK请求获取用户资料
            TIMFriendshipManager.getInstance().getUsersProfile(CollectionUtils.asNonNullList(msg.getSender()), new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                    handleProfileResult(timUserProfiles);
                }

                @Override
                public void onError(int i, String s) {
                    // A failed lookup is only logged, and this message is never emitted.
                    LogUtils.logDebug("TAG_CHAT", logTag + "->onError 获取用户资料失败 ： " + i + s);
                }

                public void handleProfileResult(List<TIMUserProfile> timUserProfiles) {
                    LogUtils.logDebug("TAG_CHAT", logTag + "->onSuccess " + timUserProfiles.size());
                    // Only the first profile is used, since the request lists just the one sender.
                    TIMUserProfile userProfile = timUserProfiles != null ? timUserProfiles.get(0) : null;
                    //成功获取到用户资料，则填充数据并且显示
                    if (userProfile != null) {
                        if (ChatProfileUtils.fillUserProfile(customMessage, userProfile)) {
                            onCustomMessage(msg.getConversation().getPeer(), customMessage, history);
                        }
                    } else {
                        LogUtils.logError("TAG_CHAT", "ChatBaseModel->onSuccess 获取用户资料失败");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.logError("TAG_CHAT", logTag + "->parseCustomMsg exception = " + e.getMessage());
        }
    }

    protected abstract void onCustomMessage(String conversationId, CustomMessage message, boolean history);

    /**
     * 解析文本消息
     */
    private void parseTextMsg(final TIMMessage msg, final TIMTextElem textElem, boolean history) {
        LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->parseTextMsg 文本消息");
        final TextMessage mTextBean = new TextMessage();
        String content = textElem.getText();
        mTextBean.setText(content);
        mTextBean.setTime(msg.timestamp());
        mTextBean.setTimMessage(msg);
        mTextBean.setTextElem(textElem);

        // Status is set only for own text messages; messages from others keep whatever status
        // TextMessage starts with.
        if (msg.isSelf()) {
            //是自己发的消息，填充消息状态和当前用户信息，直接显示
            mTextBean.setStatus(MessageStatusMapper.toStatus(msg));
            ChatProfileUtils.fillCurrentUser(mTextBean);
            onTextMessage(msg.getConversation().getPeer(), mTextBean, history);
            return;
        }
        //尝试使用消息自带的发送者资料
        TIMUserProfile profile = msg.getSenderProfile();
        if (profile != null) {
            if (ChatProfileUtils.fillUserProfile(mTextBean, profile)) {
                onTextMessage(msg.getConversation().getPeer(), mTextBean, history);
            }
            return;
        }
        //向IM SDK请求获取用户资料
        TIMFriendshipManager.getInstance().getUsersProfile(CollectionUtils.asNonNullList(msg.getSender()), new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

                handleProfileResult(timUserProfiles);
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.logError("TAG_CHAT", logTag + "->onError " + i + s);
            }

            public void handleProfileResult(List<TIMUserProfile> timUserProfiles) {
                TIMUserProfile userProfile = timUserProfiles != null ? timUserProfiles.get(0) : null;
                if (userProfile != null) {
                    if (ChatProfileUtils.fillUserProfile(mTextBean, userProfile)) {
                        onTextMessage(msg.getConversation().getPeer(), mTextBean, history);
                    }
                } else {
                    LogUtils.logError("TAG_CHAT", "ChatBaseModel->onSuccess 获取用户信息失败");
                }
            }
        });
    }

    protected abstract void onTextMessage(String conversationId, TextMessage message, boolean history);

    /**
     * 解析系统消息
     */
    private void parseSystemMsg(final TIMMessage msg, TIMGroupSystemElem customElem) {
        LogUtils.logDebug("TAG_CHAT", "ChatBaseModel->parseSystemMsg 收到系统消息");
        try {
            // The system payload is the element's user data, read as UTF-8 JSON; any failure is
            // printed, logged and the message dropped.
            final String data = new String(customElem.getUserData(), "UTF-8");
            final JSONObject obj = JSONObject.parseObject(data);
            final GroupSystemMessage systemMessage = new GroupSystemMessage(obj);
            systemMessage.setTime(msg.timestamp());
            systemMessage.setTimMessage(msg);
            systemMessage.setGroupSystemElem(customElem);
            // System messages are keyed by the element's group id rather than the conversation
            // peer and skip the profile step.
            onSystemMessage(customElem.getGroupId(), systemMessage);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logDebug("TAG_CHAT", logTag + "->parseSystemMsg exception = " + e.toString());
        }
    }

    protected abstract void onSystemMessage(String conversationId, GroupSystemMessage message);

    /**
     * 移除会话的最旧消息，用于重新加载历史消息
     */
    public void removeLastMessage(String conversationId) {
        lastMessages.remove(conversationId);
    }

    public void clearMessageIds() {
        if (seenMessageIds != null) {
            seenMessageIds.clear();
        }
    }

    /**
     * 重置状态
     */
    public void reset(String conversationId) {
        // Clears the seen ids and removes the message listener. The cached conversations, the
        // oldest messages and the connection listener are left in place.
        if (seenMessageIds != null) {
            seenMessageIds.clear();
        }
        release();

    }

    @Override
    public void release() {
        // Only the message listener is removed; a later initChatRoom adds it back.
        TIMManager.getInstance().removeMessageListener(messageListener);
    }
}
