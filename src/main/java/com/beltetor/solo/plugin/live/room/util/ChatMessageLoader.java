/*
 * Keeps a queue of chat messages keyed by live time and feeds those whose time has passed to a
 * handler, fetching more from the course or entertainment API as needed. dispatchDueMessages is
 * the tick: it drains due messages, then either retries a pending seek or pages in the next 10
 * messages from cursor. resetTo clears the queue for a seek and fetches the messages around the
 * new time, and the stale flags drop responses to requests sent before the seek. The loading
 * flags, cleared by after-callback listeners, keep these methods from sending a second request of
 * the same kind while one is loading.
 */
package com.beltetor.solo.plugin.live.room.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.LiveChatMsgResponse;
import com.beltetor.solo.live.models.http.LiveChatSeparationResponse;
import com.beltetor.solo.plugin.live.room.api.EntertainmentLiveHttpApi;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Buffers live chat messages and pages more in from the server as playback time advances.
 */
public class ChatMessageLoader {
    private ConcurrentLinkedQueue<LiveChatMsgResponse> chatQueue = new ConcurrentLinkedQueue();
    private Context context;

    private boolean hasMore = true;
    private boolean isLoadingMessages = false;
    private boolean isLoadingSeparation = false;
    private boolean separationStale = false;
    private boolean messagesStale = false;

    /**
     * Live time of a seek still waiting for its separation response; -1 means none.
     */
    private long pendingCursor = -1;
    /**
     * Offset passed to the next page request. It starts at the count of initial messages, grows
     * with each page and is replaced by a seek response's end cursor.
     */
    private long cursor = 0;
    private long liveId;

    private static final long PAGE_SIZE = 10;

    private boolean isCourseMode;

    public ChatMessageLoader(Context context, long liveId, ArrayList<LiveChatMsgResponse> chatMessageResponses, boolean isCourseMode) {
        this.context = context;
        this.isCourseMode = isCourseMode;

        if (chatMessageResponses != null) {
            chatQueue.addAll(chatMessageResponses);
            cursor += chatMessageResponses.size();
        }
        // The callback fields are initialised before this body runs, even though they are declared
        // further down.
        this.messageCallback.addAfterCallbackListener(this.messageLoadDone);
        this.separationCallback.addAfterCallbackListener(this.separationLoadDone);
        this.liveId = liveId;
    }

    /**
     * 分发当前应该出现的消息
     */
    public void dispatchDueMessages(long currentTime, Handler chatHandler) {
        // The lock is the class object, so every loader instance shares it.
        synchronized (ChatMessageLoader.class) {
            try {
                if (chatQueue != null && chatQueue.size() > 0) {
                    // Draining stops at the first message that is not yet due, so a due message
                    // behind it waits for a later tick. Each message is sent with what 0 and the
                    // message as obj.
                    while (chatQueue.peek() != null && chatQueue.peek().getLiveInterval() < currentTime) {
                        LiveChatMsgResponse chatMessage = chatQueue.poll();
                        // Rechecked after poll, since the queue may have changed between peek and
                        // poll.
                        if (chatMessage != null && chatMessage.getLiveInterval() < currentTime) {
                            Message message = Message.obtain(chatHandler, 0, chatMessage);
                            message.sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A pending seek takes priority over paging. Paging starts whenever the queue holds
            // fewer than 10 messages, including when it is empty.
            if (pendingCursor != -1) {
                fetchSeparation(currentTime);
            } else if (chatQueue.size() < PAGE_SIZE && this.hasMore) {
                fetchMessages();
            }
        }
    }

    /**
     * Marking in-flight requests stale lets their responses be dropped. If a seek is already
     * loading, fetchSeparation only records the new time and the next tick sends it.
     */
    public void resetTo(long currentTime) {
        this.chatQueue.clear();
        if (isLoadingMessages) {
            messagesStale = true;
        }
        if (isLoadingSeparation) {
            separationStale = true;
        }
        fetchSeparation(currentTime);
    }

    private void fetchMessages() {
        if (!isLoadingMessages) {
            this.isLoadingMessages = true;
            this.messagesStale = false;
            if (isCourseMode) {
                LiveRoomHttpApi.getInstance().getLiveChatMessages(this.context, this.liveId, cursor, PAGE_SIZE, this.messageCallback, this);
            } else {
                EntertainmentLiveHttpApi.getInstance().getEntertainmentChatMessages(this.context, this.liveId, cursor, PAGE_SIZE, this.messageCallback, this);
            }
        }
    }

    private void fetchSeparation(long currentTime) {
        // pendingCursor is set even when a request is already running, so the latest seek time
        // wins.
        this.pendingCursor = currentTime;
        if (!isLoadingSeparation) {
            this.isLoadingSeparation = true;
            this.separationStale = false;
            if (isCourseMode) {
                LiveRoomHttpApi.getInstance().getLiveChatSeparation(this.context, this.liveId, currentTime, this.separationCallback, this);
            } else {
                EntertainmentLiveHttpApi.getInstance().getEntertainmentChatSeparation(this.context, this.liveId, currentTime, this.separationCallback, this);
            }
        }
    }

    private OkHttpRequestCallBack<LiveChatSeparationResponse> separationCallback = new OkHttpRequestCallBack<LiveChatSeparationResponse>() {
        @Override
        public void onBizSuccess(LiveChatSeparationResponse chatSeparationResponse) {
            handleSeparation(chatSeparationResponse);
        }

        public void handleSeparation(LiveChatSeparationResponse chatSeparationResponse) {
            // A response to a seek that was replaced while it was loading is ignored; the next
            // tick asks again for the current time.
            if (separationStale) {
                return;
            }
            // Clearing pendingCursor here ends the seek. A null body still ends it but leaves the
            // queue and cursor unchanged.
            pendingCursor = -1;
            if (chatSeparationResponse != null) {
                // A seek reopens paging, which may have stopped on a short page.
                hasMore = true;
                chatQueue.addAll(chatSeparationResponse.getSeparationLiveChatMsgResponses());
                cursor = chatSeparationResponse.getEndCursor();
            }
        }
    }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);

    private OkHttpRequestCallBack<ArrayList<LiveChatMsgResponse>> messageCallback = new OkHttpRequestCallBack<ArrayList<LiveChatMsgResponse>>() {
        @Override
        public void onBizSuccess(ArrayList<LiveChatMsgResponse> liveChatMsgResponseList) {
            handleMessages(liveChatMsgResponseList);
        }

        public void handleMessages(ArrayList<LiveChatMsgResponse> liveChatMsgResponseList) {
            // A page asked for before a seek is ignored; paging goes on from the seek's cursor.
            if (messagesStale) {
                return;
            }
            // Every returned message is queued and advances the cursor. A null or shorter page
            // ends paging until a seek sets hasMore back to true.
            if (liveChatMsgResponseList != null) {
                cursor += liveChatMsgResponseList.size();
                chatQueue.addAll(liveChatMsgResponseList);
            }
            if (liveChatMsgResponseList == null || liveChatMsgResponseList.size() < PAGE_SIZE) {
                hasMore = false;
            }
        }
    }.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);


    /**
     * Clears the loading flag when the page request's after-callback fires, letting the next tick
     * fetch again.
     */
    private AfterCallbackListener messageLoadDone = new AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            isLoadingMessages = false;
        }
    };

    private AfterCallbackListener separationLoadDone = new AfterCallbackListener() {
        @Override
        public void execute(TuoResult result) {
            isLoadingSeparation = false;
        }
    };

}
