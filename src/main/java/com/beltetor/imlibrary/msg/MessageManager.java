package com.beltetor.imlibrary.msg;

import android.text.Editable;
import android.text.Spanned;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.log.Logger;
import com.beltetor.imlibrary.util.EmojiUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 单聊消息的收发：加载历史、发送文字（含表情）/图片/输入状态、重发、撤回、已读和未读数，
 * 以及新消息的监听。所有实例共用同一组监听。
 */
public class MessageManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 应用的监听对应注册到 SDK 的监听
     */
    private static final Map<MessageListener, TIMMessageListener> LISTENERS = new LinkedHashMap<>();

    private static volatile MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    public void addListener(final MessageListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (LISTENERS) {
            if (LISTENERS.containsKey(listener)) {
                return;
            }
            TIMMessageListener timListener = new TIMMessageListener() {
                @Override
                public boolean onNewMessages(List<TIMMessage> list) {
                    List<IMMessage> messages = new ArrayList<>();
                    if (list != null) {
                        for (TIMMessage message : list) {
                            if (message != null) {
                                messages.add(new IMMessage(message));
                            }
                        }
                    }
                    return listener.onNewMessages(messages);
                }
            };
            LISTENERS.put(listener, timListener);
            TIMManager.getInstance().addMessageListener(timListener);
        }
    }

    public void removeListener(MessageListener listener) {
        synchronized (LISTENERS) {
            TIMMessageListener timListener = LISTENERS.remove(listener);
            if (timListener != null) {
                TIMManager.getInstance().removeMessageListener(timListener);
            }
        }
    }

    public TIMConversation getC2cConversation(String userName) {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, userName);
    }

    /**
     * 从 lastMsg 往前取 count 条（lastMsg 为 null 时从最新一条开始）
     */
    public void loadMessages(TIMConversation conversation, int count, TIMMessage lastMsg, final MessageLoadCallback callback) {
        new TIMConversationExt(conversation).getMessage(count, lastMsg, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("加载消息失败: " + code + " " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                if (callback != null) {
                    callback.onLoaded(list == null ? new ArrayList<TIMMessage>() : list);
                }
            }
        });
    }

    /**
     * 把输入框的内容拆成文字和表情元素发送。表情是 EmojiUtils 生成的 span，文字是其余部分
     */
    public IMMessage sendRichText(Conversation conversation, Editable editable, MessageSendCallback callback) {
        if (conversation == null || editable == null || editable.length() == 0) {
            return null;
        }
        TIMMessage msg = new TIMMessage();
        EmojiUtils.EmojiSpan[] spans = editable.getSpans(0, editable.length(), EmojiUtils.EmojiSpan.class);
        int textStart = 0;
        for (EmojiUtils.EmojiSpan span : sortByStart(editable, spans)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (start > textStart) {
                addText(msg, editable.subSequence(textStart, start).toString());
            }
            TIMFaceElem faceElem = new TIMFaceElem();
            faceElem.setIndex(span.getIndex());
            faceElem.setData(EmojiUtils.getEmojiText(span.getIndex()).getBytes(UTF_8));
            msg.addElement(faceElem);
            textStart = Math.max(textStart, end);
        }
        if (textStart < editable.length()) {
            addText(msg, editable.subSequence(textStart, editable.length()).toString());
        }
        return send(conversation.getConversation(), msg, callback);
    }

    /**
     * @param isSendOriginal true 发送原图，false 发送压缩图
     */
    public IMMessage sendImageWithCallback(Conversation conversation, String imagePath, boolean isSendOriginal, MessageSendCallback callback) {
        if (conversation == null || imagePath == null) {
            return null;
        }
        TIMMessage msg = new TIMMessage();
        TIMImageElem imageElem = new TIMImageElem();
        imageElem.setPath(imagePath);
        imageElem.setLevel(isSendOriginal ? 0 : 1);
        msg.addElement(imageElem);
        return send(conversation.getConversation(), msg, callback);
    }

    /**
     * 发送“正在输入”/“停止输入”的自定义消息，不关心结果
     */
    public void sendInputStatus(Conversation conversation, boolean isInput) {
        if (conversation == null || conversation.getConversation() == null) {
            return;
        }
        IMCustomData data = new IMCustomData();
        data.setUserAction(IMCustomData.ACTION_INPUT_STATUS);
        IMCustomData.CustomInfo info = new IMCustomData.CustomInfo();
        info.setInputStatus(isInput ? IMCustomData.INPUT_STATUS_ON : IMCustomData.INPUT_STATUS_STOP);
        data.setCustomInfo(info);
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(JSON.toJSONString(data).getBytes(UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(customElem);
        conversation.getConversation().sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Logger.d2("输入状态发送失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
            }
        });
    }

    /**
     * 用原来的消息对象重发，界面按消息 id 找到它更新状态
     */
    public void resendMessage(IMMessage message, MessageSendCallback callback) {
        if (message == null || message.getTimMessage() == null) {
            return;
        }
        TIMConversation conversation = message.getTimMessage().getConversation();
        if (conversation == null) {
            if (callback != null) {
                callback.onError(message, TIMManager.ERR_SDK_NOT_INSTALLED, "no conversation");
            }
            return;
        }
        sendTim(conversation, message, callback);
    }

    /**
     * 撤回消息；撤回失败时只删除本地的这条
     */
    public void recallMessage(final IMMessage message) {
        if (message == null || message.getTimMessage() == null) {
            return;
        }
        final TIMMessage timMessage = message.getTimMessage();
        TIMConversation conversation = timMessage.getConversation();
        if (conversation == null) {
            timMessage.remove();
            return;
        }
        new TIMConversationExt(conversation).revokeMessage(timMessage, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("撤回消息失败: " + code + " " + desc);
                timMessage.remove();
            }

            @Override
            public void onSuccess() {
                timMessage.remove();
            }
        });
    }

    /**
     * 把会话的消息全部标为已读
     */
    public void markRead(Conversation conversation, TIMCallBack callback) {
        if (conversation == null || conversation.getConversation() == null) {
            return;
        }
        new TIMConversationExt(conversation.getConversation()).setReadMessage(null, callback);
    }

    public long getUnreadCount(Conversation conversation) {
        if (conversation == null || conversation.getConversation() == null) {
            return 0;
        }
        return new TIMConversationExt(conversation.getConversation()).getUnreadMessageNum();
    }

    private IMMessage send(TIMConversation conversation, TIMMessage msg, MessageSendCallback callback) {
        IMMessage message = new IMMessage(msg);
        sendTim(conversation, message, callback);
        return message;
    }

    private void sendTim(TIMConversation conversation, final IMMessage message, final MessageSendCallback callback) {
        conversation.sendMessage(message.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(message, code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    private static void addText(TIMMessage msg, String text) {
        if (text.length() == 0) {
            return;
        }
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        msg.addElement(textElem);
    }

    private static List<EmojiUtils.EmojiSpan> sortByStart(final Spanned text, EmojiUtils.EmojiSpan[] spans) {
        List<EmojiUtils.EmojiSpan> list = new ArrayList<>();
        for (EmojiUtils.EmojiSpan span : spans) {
            int i = 0;
            while (i < list.size() && text.getSpanStart(list.get(i)) <= text.getSpanStart(span)) {
                i++;
            }
            list.add(i, span);
        }
        return list;
    }
}
