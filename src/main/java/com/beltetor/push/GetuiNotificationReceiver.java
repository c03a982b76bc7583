/*
 * Handles a notification click broadcast. It reads the data, id and description extras under the
 * same key strings PushCallback declares, and passes data and description to the callback if one
 * is set.
 */
package com.beltetor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

/**
 * 接收通知点击事件
 */

public class GetuiNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String data = intent.getStringExtra("EXTRA_NOTIFY_DATA");
        final String taskId = intent.getStringExtra("EXTRA_NOTIFY_TASKID");
        final String messageId = intent.getStringExtra("EXTRA_NOTIFY_MESSAGEID");
        final String description = intent.getStringExtra("EXTRA_NOTIFY_DESCRIPTION");
        if (FPushManager.getInstance().getCallback()!=null) {
            FPushManager.getInstance().getCallback().onNotificationClicked(context, data, description);
        }
        // Sent even when no callback is set, using the fixed feedback code shown.
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90002);
    }
}
