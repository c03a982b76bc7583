/*
 * Receives Getui's service callbacks. Most of them only log; onReceiveMessageData turns a
 * pass-through payload into a NotifyMessage through the PushCallback kept by FPushManager. It then
 * hands that message back to the callback together with Getui's task id and message id.
 */
package com.beltetor.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GetuiIntentService extends GTIntentService {

    /**
     * Only logs the service process id it is given.
     */
    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.logDebug(LogUtils.PUSH_TAG,  "GetuiIntentService->onReceiveServicePid " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "GetuiIntentService->onReceiveClientId clientId " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtils.logDebug(LogUtils.PUSH_TAG, "onReceiveMessageData  " + gtTransmitMessage.toString());
        String taskId = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        final byte[] payload = gtTransmitMessage.getPayload();
        // Does nothing when the payload is null or FPushManager has no callback yet; whatever
        // parseMessage returns is passed on unchecked.
        if (payload != null && FPushManager.getInstance().getCallback() != null) {
            // No charset is named, so the bytes are decoded with the platform default charset.
            String data = new String(payload);
            NotifyMessage notifyMessage;
            notifyMessage = FPushManager.getInstance().getCallback().parseMessage(data);
            // Checks again before delivery, because getCallback reads the shared field on every
            // call.
            if (FPushManager.getInstance().getCallback()!=null) {
                FPushManager.getInstance().getCallback().onMessageReceived(taskId, messageid, notifyMessage);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtils.logDebug(LogUtils.PUSH_TAG,  "GetuiIntentService->onReceiveOnlineState " + b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.logDebug(LogUtils.PUSH_TAG,  "GetuiIntentService->onReceiveCommandResult ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.logDebug(LogUtils.PUSH_TAG,  "GetuiIntentService->onNotificationMessageArrived ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.logDebug(LogUtils.PUSH_TAG,  "GetuiIntentService->onNotificationMessageClicked ");
    }
}
