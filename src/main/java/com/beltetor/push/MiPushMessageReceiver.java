/*
 * Handles MiPush callbacks. Pass-through and arriving notification messages are parsed through the
 * PushCallback kept by FPushManager, given MiPush's title and description, and delivered. Clicks
 * are reported to MiPush, clear notifications and reach the callback. Failed register, set-alias
 * and unset-alias commands are sent again until their own static counter passes RETRY_MAX_COUNT.
 * The counters are never reset, so each kind gets at most 20 retries while the process lives. A
 * successful registration stops the Getui service and reports MIPUSH_REGISTERED.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /** 同时管理注册、设置别名和取消设置别名的错误重试的次数 */
    private static final int RETRY_MAX_COUNT = 20;
    /**
     * These are static fields. A new receiver may be created for each broadcast, so the
     * counters are shared across instances and keep their values.
     */
    private static AtomicInteger resgisterErrorRetryCount = new AtomicInteger(0);
    private static AtomicInteger setAliasErrorRetryCount = new AtomicInteger(0);
    private static AtomicInteger unSetAliasErrorRetryCount = new AtomicInteger(0);

    /**
     * 透传模式接收到的消息，小米推送收到信息后对应操作的监听器回调，app可以在回调内处理
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onReceivePassThroughMessage "+message);
        super.onReceivePassThroughMessage(context, message);
        // Shares the parse-and-deliver path with onNotificationMessageArrived, so both kinds of
        // message reach onMessageReceived in the same form.
        showNotifycation(message);
    }

    /**
     * 通知消息到达时，小米推送在该方法回调
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onNotificationMessageArrived "+message);
        super.onNotificationMessageArrived(context, message);
        showNotifycation(message);
    }

    /**
     * 构建通知
     */
    private void showNotifycation(MiPushMessage message) {
        NotifyMessage notifyMessage;
        if (FPushManager.getInstance().getCallback()!=null) {
            // The parsed message is used at once, so parseMessage must not return null here.
            // MiPush's title and description then overwrite whatever parseMessage put in those
            // fields.
            notifyMessage = FPushManager.getInstance().getCallback().parseMessage(message.getContent());
            notifyMessage.setTitle(message.getTitle());
            notifyMessage.setContent(message.getDescription());
            if (FPushManager.getInstance().getCallback()!=null) {
                // The MiPush message id is passed as both the taskId and the messageId argument.
                FPushManager.getInstance().getCallback().onMessageReceived(message.getMessageId(), message.getMessageId(), notifyMessage);
            }
        }
    }

    /**
     * 点击通知时，小米推送在该方法回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onNotificationMessageClicked ");
        super.onNotificationMessageClicked(context, message);
        // Reports the click to MiPush and clears notifications, then hands the raw content and
        // description to the callback.
        MiPushClient.reportMessageClicked(context, message);
        MiPushClient.clearNotification(context);
        if (FPushManager.getInstance().getCallback()!=null) {
            FPushManager.getInstance().getCallback().onNotificationClicked(context, message.getContent(), message.getDescription());
        }
    }

    /**
     * 命令回调
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        String reason = message.getReason();
        LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult cmd=" + command + ", reason = " + reason + ",arguments = " + message.getCommandArguments());
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 初始化成功");
                // Getui's service is stopped only after MiPush confirms registration.
                PushManager.getInstance().stopService(context.getApplicationContext());
                FPushManager.getInstance().setPushState(FPushManager.MIPUSH_REGISTERED);
            } else {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 初始化失败");
                // incrementAndGet counts this failure before comparing: failures 1 through 20
                // register again, and the 21st and later are only logged.
                if (resgisterErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT) {
                    // Goes back through FPushManager, which turns Getui off again and reads the
                    // app id and key from the stored callback; the next result arrives here.
                    FPushManager.getInstance().registerMiPush();
                }
            }

        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 绑定成功");
            } else {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 绑定失败");
                if (setAliasErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT) {
                    // The alias to retry is the first command argument; if there are no arguments
                    // the counter still rises but nothing is sent.
                    if (isNotEmpty(message.getCommandArguments())) {
                        MiPushClient.setAlias(context, message.getCommandArguments().get(0), null);
                    }
                }
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 解绑成功");
            } else {
                LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 解绑失败" + reason);
                // Has its own counter, so unset failures do not use up set-alias retries.
                if (unSetAliasErrorRetryCount.incrementAndGet() <= RETRY_MAX_COUNT) {
                    if (isNotEmpty(message.getCommandArguments())) {
                        LogUtils.logDebug(LogUtils.PUSH_TAG, "MiPushMessageReceiver->onCommandResult 解绑重试");
                        MiPushClient.unsetAlias(context, message.getCommandArguments().get(0), null);
                    }
                }
            }
        }
    }
    /**
     * Null counts as empty, so a missing argument list skips the retry instead of throwing.
     */
    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
    private boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

}
