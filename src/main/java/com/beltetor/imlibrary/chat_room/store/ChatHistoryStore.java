/*
 * Loads one-to-one chat history in pages of 20 when a HISTORY_ACTION arrives, optionally starting
 * from a given message. The loaded page replaces the stored list, the end-of-history flag is
 * updated, and a result is dispatched; views then read getMessages and hasReachedEnd. A load error
 * also clears the list and dispatches, so listeners see an empty page rather than no reply.
 */
package com.beltetor.imlibrary.chat_room.store;

import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatch.EventDispatcher;
import com.beltetor.imlibrary.base.action.Presenter;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MessageLoadCallback;
import com.beltetor.imlibrary.msg.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.beltetor.imlibrary.chat_room.constant.ChatConstants.*;

public class ChatHistoryStore extends Presenter {

    private final int pageSize = 20;

    private List<IMMessage> messages;
    private boolean reachedEnd;

    public ChatHistoryStore(EventDispatcher delegate) {
        super(delegate);
        messages = new ArrayList<>();
    }

    @Override
    public Result createResult() {
        return new HistoryState();
    }

    @Override
    @Subscribe
    public void handle(Action action) {
        HashMap data = action.getData();

        switch (action.getType()) {
            case HISTORY_ACTION:
                handleHistory(data);
                break;
            default:
                break;
        }
    }

    public List<IMMessage> getMessages() {
        // Returns the live list, which the next load clears and refills in place.
        return messages;
    }

    public boolean hasReachedEnd() {
        return reachedEnd;
    }

    private void handleHistory(HashMap data) {
        // Without a username, nothing is loaded and no result is dispatched.
        if (data == null || data.get(USERNAME_KEY) == null) {
            return;
        }

        String username = null;
        // Null when the request came from ChatActionCreator.loadHistory rather than
        // loadHistoryFrom.
        IMMessage startMsg = (IMMessage) data.get(HISTORY_START_MSG_KEY);
        if (data.get(USERNAME_KEY) != null) {
            username = (String) data.get(USERNAME_KEY);
        }

        loadHistory(username, startMsg);
    }

    private void loadHistory(String userName, IMMessage start) {
        MessageManager manager = new MessageManager();
        final TIMConversation conversation = manager.getC2cConversation(userName);
        TIMMessage message = null;
        if (start != null) {
            message = start.getTimMessage();
        }
        manager.loadMessages(conversation, pageSize, message, new MessageLoadCallback() {
            @Override
            public void onLoaded(List<TIMMessage> list) {
                // 标记为已读
                TIMConversationExt ext = new TIMConversationExt(conversation);
                ext.setReadMessage(null, null);

                // 标记是否加载到了最后一页
                reachedEnd = list.size() < pageSize;

                // Each load replaces the previous page rather than appending to it.
                messages.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == null || list.get(i).status() == TIMMessageStatus.HasDeleted) {
                        continue;
                    }

                    // 存入消息列表中
                    messages.add(0, new IMMessage(list.get(i)));
                }

                dispatchResult();
            }

            @Override
            public void onError(int i, String s) {
                messages.clear();
                dispatchResult();
            }
        });
    }

    /**
     * Carries no data; listeners read the store's getters instead.
     */
    public class HistoryState implements Result {
    }

}
