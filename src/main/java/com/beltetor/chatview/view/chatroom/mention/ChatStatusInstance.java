/*
 * Process-wide singleton holding the SDK app ID, the user signature, the user info provider and
 * the follow listener that the chat utilities read. It also holds the static marker that
 * BaseMessage uses to space out time labels.
 */
package com.beltetor.chatview.view.chatroom.mention;

import android.content.Context;

import com.beltetor.chatview.utils.LogUtils;
import com.beltetor.chatview.utils.ToastUtils;
import com.beltetor.chatview.view.chatroom.callback.ChatContext;
import com.beltetor.chatview.view.chatroom.callback.FollowAction;

public class ChatStatusInstance {
    private String sdkAppId;
    private String userSig;
    private boolean initialized = false;
    private ChatContext infoProvider;
    private FollowAction listener;

    public static final String LOG_TAG = "b";

    private ChatStatusInstance(){

    }

    /**
     * 上次消息显示的时间，与下一条消息的间隔离>5分钟就标记下一条显示时间
     */
    public static long lastMessageTime;

    /**
     * The holder class loads on the first call, so the instance is created once and lazily under
     * the JVM's class-initialization guarantee.
     */
    public static final ChatStatusInstance getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ChatStatusInstance INSTANCE = new ChatStatusInstance();
    }

    /******************************************* 初始化 *******************************************/

    @Deprecated
    public void init(Context context,
                                  String sdkAppId,
                                  String userSig,
                                  ChatContext listener){
        // Each call replaces the credentials and the provider, even when already initialized; only
        // the toast setup is limited to the first call.
        this.sdkAppId = sdkAppId;
        this.userSig = userSig;
        this.infoProvider = listener;
        if (initialized) {
            LogUtils.logDebug("TAG_CHAT", "ChatStatusInstance->init 已经初始化，跳过");
        } else {
            LogUtils.logDebug("TAG_CHAT", "ChatStatusInstance->init 初始化SDK");
            ToastUtils.init(context);
            initialized = true;
        }
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getUserSig() {
        return userSig;
    }

    public ChatContext getInfoProvider(){
        return infoProvider;
    }

    public FollowAction getListener() {
        return listener;
    }

    /**
     * Must be set before a follow button is clicked, because FollowedUtils calls the listener
     * without a null check.
     */
    public void setListener(FollowAction listener) {
        this.listener = listener;
    }
}
