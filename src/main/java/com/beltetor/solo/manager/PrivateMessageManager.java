package com.beltetor.solo.manager;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.UserMessage;
import com.beltetor.solo.utils.ResultCallback;

import java.util.ArrayList;

/**
 * 私信会话：the conversation with one user (query.userId is the other user), and sending into it.
 * The requests are NewMessageManager's.
 */
public class PrivateMessageManager {

    private static PrivateMessageManager instance;

    public static PrivateMessageManager getInstance() {
        if (instance == null) {
            instance = new PrivateMessageManager();
        }
        return instance;
    }

    public void loadMessages(BaseQuery query, ResultCallback<ArrayList<UserMessage>> callback) {
        long otherUserId = query.userId != null ? query.userId : 0L;
        NewMessageManager.getInstance().getMessageDetailList(AppActivityTracker.getApplication(), otherUserId, query,
                ResultCallbackAdapter.wrap(callback), null);
    }

    public void send(UserMessage message, ResultCallback<Boolean> callback) {
        NewMessageManager.getInstance().sendMessage(AppActivityTracker.getApplication(), message,
                ResultCallbackAdapter.wrap(callback), null);
    }
}
