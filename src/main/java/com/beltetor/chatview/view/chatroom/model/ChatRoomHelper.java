/*
 * Wraps the Tencent IM group manager for chat rooms. createGroup first tries to create an
 * AVChatRoom with the given id and falls back to a join request when the id is taken. The outcome
 * is reported asynchronously by posting a ChatRoomEvent with tag 32 and subTag 33 for success or
 * 34 for failure, which ChatModel2.onEvent consumes. quitGroup and dissolveGroup only log their
 * results and post nothing.
 */
package com.beltetor.chatview.view.chatroom.model;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomEvent;
import com.beltetor.imlibrary.log.Logger;

import java.util.ArrayList;

public class ChatRoomHelper {

    public static final String TAG = "e";


    /**
     * SDK error codes compared in the callbacks below to tell a recoverable failure from a real
     * one.
     */
    private static final int ERR_GROUP_ALREADY_EXISTS = 10025;
    private static final int ERR_GROUP_ID_USED = 10021;
    private static final int ERR_ALREADY_MEMBER = 10013;

    /**
     * Nothing is returned; the only result is the event posted from the SDK callback, possibly
     * after a second request through joinGroup.
     */
    @Deprecated
    public void createGroup(final String groupId) {
        // 首先尝试创建群组，群ID被占用时申请加入群组
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "Finger聊天室");
        param.setGroupId(groupId);
        param.setMembers(new ArrayList<String>());
        TIMGroupManager.getInstance().createGroup(param, new TIMValueCallBack<String>() {
            @Override
            public void onError(final int result, final String errormsg) {
                Logger.d2("创建聊天室失败 errormsg = " + errormsg + " result = " + result);
                // An existing group is treated like a successful create, so the caller sees an
                // enter success.
                if (result == ERR_GROUP_ALREADY_EXISTS) {
                    MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 33));
                } else if (result == ERR_GROUP_ID_USED) {
                    // A taken id leads to a join request, whose own callback posts the final
                    // event.
                    joinGroup(groupId);
                } else {
                    MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 34));
                }
            }

            @Override
            public void onSuccess(String group) {
                MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 33));
            }
        });
    }

    /**
     * Example: a join that fails with ERR_ALREADY_MEMBER still posts subTag 33, because the user
     * is already in the group; any other error code posts 34.
     */
    private void joinGroup(final String groupId) {
        LogUtils.logDebug("TAG_CHAT", TAG + "->进入聊天室：" + groupId);

        TIMGroupManager.getInstance().applyJoinGroup(groupId, "申请加入" + groupId, new TIMCallBack() {
            @Override
            public void onError(final int result, final String errormsg) {
                if (result == ERR_ALREADY_MEMBER) {
                    MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 33));
                } else {
                    MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 34));
                }
            }

            @Override
            public void onSuccess() {
                MessageBusUtils.post(new ChatRoomEvent(groupId, 32, 33));
            }
        });
    }

    /**
     * Fire-and-forget: neither outcome posts an event, so callers cannot wait on the quit.
     */
    public void quitGroup(String groupId) {
        LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->退出聊天室" + groupId);
        // An empty id returns before any SDK call is made.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->退出失败i = " + i + ",s = " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->退出成功");
            }
        });
    }

    /**
     * Deletes the whole group through deleteGroup rather than leaving it, and like quitGroup it
     * skips empty ids and only logs the outcome.
     */
    public void dissolveGroup(String groupId) {
        LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->解散聊天室" + groupId);
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->解散失败i = " + i + ",s = " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.logDebug("TAG_CHAT", "ChatRoomHelper->解散成功");
            }
        });
    }
}
