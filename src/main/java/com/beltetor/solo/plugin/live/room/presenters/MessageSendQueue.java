/*
 * Holds outgoing chat sends as tasks until the room is ready, then runs them in the order they
 * were added. Each send method appends a task and calls flushPending, which does nothing until
 * flush has set ready; from then on each new task runs at once. The view is held weakly, so a task
 * that runs after the view is gone sends nothing but is still removed.
 */
package com.beltetor.solo.plugin.live.room.presenters;

import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.live.util.LiveDisplayUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageSendQueue {

    /**
     * A copy-on-write list lets flushPending remove tasks while iterating without
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<SendTask> pendingTasks = new CopyOnWriteArrayList<SendTask>();
    /**
     * Set only by flush and never reset, so once ready every later send runs immediately.
     */
    private boolean ready = false;//发送请求此值为true否则把任务挂起保留

    private WeakReference<ChatRoomView> chatRoomRef;

    public MessageSendQueue(ChatRoomView chatRoom) {
        this.chatRoomRef = new WeakReference<ChatRoomView>(chatRoom);
    }

    public void flush() {
        ready = true;
        flushPending();
    }

    protected void sendGroupCustomMessage(final int cmd, final String param) {
        pendingTasks.add(new SendTask() {

            @Override
            public void run() {
                if (chatRoomRef.get() != null) {
                    // The action is encoded when the task runs, not when it is queued.
                    chatRoomRef.get().resendMessage(LiveDisplayUtils.buildUserAction(cmd, param));
                }
                Logger2.log("TAG_LIVE", "LiveChatBasePresenter sendGroupCustomMessage cmd:" + cmd + " param:" + param);
            }
        });
        flushPending();
    }

    protected void sendGroupTextMessage(final String msg) {
        pendingTasks.add(new SendTask() {

            @Override
            public void run() {
                if (chatRoomRef.get() != null) {
                    chatRoomRef.get().sendText(msg);
                }
                Logger2.log("TAG_LIVE", "LiveChatBasePresenter sendGroupTextMessage msg:" + msg);
            }
        });
        flushPending();
    }

    protected void sendC2CMessage(final int cmd, final String param, final String receiverId) {
        pendingTasks.add(new SendTask() {

            @Override
            public void run() {
                if (chatRoomRef.get() != null) {
                    // The receiver id is captured at queue time; the view is looked up only when
                    // the task runs.
                    chatRoomRef.get().sendC2CMessage(LiveDisplayUtils.buildUserAction(cmd, param), receiverId, null);
                }
                Logger2.log("TAG_LIVE", "LiveChatBasePresenter sendC2CMessage cmd:" + cmd + " param:" + param + " receiverId:" + receiverId);
            }
        });
        flushPending();
    }

    protected void sendGroupCustomSilently(final int cmd, final String param) {
        pendingTasks.add(new SendTask() {

            @Override
            public void run() {
                if (chatRoomRef.get() != null) {
                    chatRoomRef.get().sendMessage(LiveDisplayUtils.buildUserAction(cmd, param));
                }
            }
        });
        flushPending();
    }

    public void flushPending() {
        if (ready) {
            // Iterates a snapshot taken at loop start and removes each task only after it runs, so
            // a task that throws stays queued along with those after it.
            for (SendTask sendTask : pendingTasks) {
                sendTask.run();
                pendingTasks.remove(sendTask);
            }
        }
    }

    public interface SendTask {
        void run();
    }

}
