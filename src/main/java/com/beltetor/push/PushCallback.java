/*
 * Declares what the app must supply to the push module: MiPush credentials, the current user id, a
 * sink for registration state, and message parsing, delivery and click handling. FPushManager
 * stores one implementation and the receivers call it. The task, message, data and description
 * keys match the strings GetuiNotificationReceiver reads.
 */
package com.beltetor.push;

import android.content.Context;

public interface PushCallback {
    //点击跳转
    String EXTRA_NOTIFY_INTENT="EXTRA_NOTIFY_INTENT";
    //描述
    String EXTRA_NOTIFY_DESCRIPTION="EXTRA_NOTIFY_DESCRIPTION";

    //个推注册后返回的参数
    String EXTRA_NOTIFY_TASKID="EXTRA_NOTIFY_TASKID";
    String EXTRA_NOTIFY_MESSAGEID="EXTRA_NOTIFY_MESSAGEID";

    //额外参数
    String EXTRA_NOTIFY_DATA="EXTRA_NOTIFY_DATA";

    /**
     * 获取miui的app id
     */
    public String getMiAppId();
    /**
     * 获取miui的app key
     */
    public String getMiAppKey();
    /**
        获取用户id
     */
    public long getUserId();
    /**
     * 设置推送状态
     */
    public void setPushState(int i);

    /**
     * 通知被点击的逻辑
     */
    public void onNotificationClicked(Context context, String data, String description);
    //接收到消息的处理
    public void onMessageReceived(String taskId, String messageId, NotifyMessage message);

    //解析消息的逻辑
    public NotifyMessage parseMessage(String data);

}
