// Stand-in for the Getui push SDK (com.igexin.sdk): the base of the app's receiving service. The
// push service (no Getui service is part of this build; a test or a runner plays it) starts the
// service with a pass-through message, and the base hands it to onReceiveMessageData.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    /** Extras of a pass-through message, as the push service starts this service with one. */
    public static final String EXTRA_TASK_ID = "taskid", EXTRA_MESSAGE_ID = "messageid", EXTRA_PAYLOAD = "payload";

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getByteArrayExtra(EXTRA_PAYLOAD) == null) {
            return;
        }
        GTTransmitMessage message = new GTTransmitMessage();
        message.setTaskId(intent.getStringExtra(EXTRA_TASK_ID));
        message.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
        message.setPayload(intent.getByteArrayExtra(EXTRA_PAYLOAD));
        onReceiveMessageData(this, message);
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
