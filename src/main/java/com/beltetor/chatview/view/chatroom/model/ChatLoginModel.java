/*
 * Logs the current user into the IM SDK with the signature held by ChatStatusInstance and reports
 * the outcome on the message bus as a ChatRoomEvent. login first sets the status listener on the
 * SDK user config, so forced-offline notices later reach the bus as ChatRoomErrorCode 4. loginIm
 * then calls the SDK and, on error, calls itself again while retryCount allows. retryCount is a
 * field shared across these callbacks and goes back to 0 on success or after giving up.
 */
package com.beltetor.chatview.view.chatroom.model;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipSettings;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserStatusListener;
import com.beltetor.chatview.utils.MessageBusUtils;
import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomErrorCode;
import com.beltetor.chatview.view.chatroom.model2.ChatRoomEvent;
import com.beltetor.chatview.view.chatroom.callback.ChatContext;
import com.beltetor.chatview.view.chatroom.mention.ChatStatusInstance;
import com.beltetor.imlibrary.manager.IMLoginManager;

/**
 * 处理用户登录的相关操作
 */
public class ChatLoginModel extends ChatModel {

    /**
     * Prefix put in front of every debug line this class logs.
     */
    public static final String logTag = "c";
    /**
     * 用于处理账号被踢下线，userSig过期等问题
     */
    private boolean isLoggingIn = false;

    /**
     * Set on the SDK user config by login. Both callbacks clear isLoggingIn, but only a forced
     * offline posts an error to the bus; an expired signature is only logged.
     */
    private TIMUserStatusListener userStatusListener = new TIMUserStatusListener() {
        @Override
        public void onForceOffline() {
            //当前用户被踢下线
            LogUtils.logDebug("TAG_CHAT", logTag + "->onForceOffline ");
            isLoggingIn = false;
            //提示聊天室用户下线
            MessageBusUtils.post(new ChatRoomErrorCode(4));
        }

        @Override
        public void onUserSigExpired() {
            isLoggingIn = false;
            LogUtils.logDebug("TAG_CHAT", logTag + "->onUserSigExpired ");
        }
    };

    /**
     * 使用云通信登录
     */
    public void login(String conversationId) {
        // Set on the SDK's current config, which keeps the settings the app gave it.
        TIMManager.getInstance().getUserConfig().setUserStatusListener(userStatusListener);
        // The signature is read from ChatStatusInstance on each login call, but retries inside
        // loginIm reuse the value captured here.
        loginIm(ChatStatusInstance.getInstance().getUserSig(), conversationId);
    }

    /**
     * Failure budget per login attempt. With maxRetries 1: the first failure raises retryCount to
     * 1 and retries. A second failure raises it to 2, gives up and resets it to 0, so the next
     * login gets a fresh retry.
     */
    int retryCount = 0;
    int maxRetries = 1;

    private void loginIm(final String userSig, final String conversationId) {

        // The user id comes from the info provider and is turned into the string form that the SDK
        // login call takes.
        final ChatContext context = ChatStatusInstance.getInstance().getInfoProvider();
        String userId = context.getUserId() + "";
        context.getSdkAppId();

        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                isLoggingIn = false;
                retryCount++;
                if (retryCount <= maxRetries) {
                    LogUtils.logDebug("TAG_CHAT", logTag + "->登录失败" + code + desc + ",重试第" + retryCount+"次");
                    // Retries recursively with the same signature and conversation, and the
                    // retry's own onError decides whether to go again.
                    loginIm(userSig, conversationId);
                } else {
                    LogUtils.logDebug("TAG_CHAT", logTag + "->登录失败" + code + desc + "，放弃");
                    retryCount = 0;
                    // Once the budget is spent, failure goes to the bus as a ChatRoomEvent with 16
                    // and 18; the success path sends 16 and 17 instead.
                    MessageBusUtils.post(new ChatRoomEvent(conversationId, 16, 18));
                }
            }

            @Override
            public void onSuccess() {
                retryCount = 0;
                isLoggingIn = false;
                // Friendship settings are applied to the user config only after a successful
                // login, using the fixed flags value 5.
                TIMFriendshipSettings settings = new TIMFriendshipSettings();
                settings.setFlags(5L);
                TIMManager.getInstance().getUserConfig().setFriendshipSettings(settings);
                LogUtils.logDebug("TAG_CHAT", logTag + "->登录成功");

                MessageBusUtils.post(new ChatRoomEvent(conversationId, 16, 17));
            }
        });
    }

    public void resetLoginState() {
        this.isLoggingIn = false;
    }

    /**
     * No-op for this model.
     */
    @Override
    public void release() {

    }

    /**
     * Reports IMLoginManager's logged-in state.
     */
    public boolean isLoggedIn() {
        // A new IMLoginManager is built for each query, so the answer comes from that class and
        // not from isLoggingIn.
        return new IMLoginManager().isLoggedIn();
    }

    public ChatLoginModel(){

    }
}
