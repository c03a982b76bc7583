/*
 * Push callback that reports this device's push registration to the server, filters incoming
 * payloads into NotifyMessage objects, shows accepted ones as system notifications and opens the
 * right screen when one is tapped. parseMessage decides whether a payload is shown and posts
 * PagingEvent for typed messages. onMessageReceived builds a notification whose tap broadcasts the
 * payload to GetuiNotificationReceiver. onNotificationClicked turns that payload into an activity
 * start via resolveLink and startIntent.
 */
package com.beltetor.solo.launch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.push.GetuiNotificationReceiver;
import com.beltetor.push.NotifyMessage;
import com.beltetor.push.PushCallback;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CreatePushInfoRequest;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.PagingEvent;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.net.HttpConfig;
import com.beltetor.solo.utils.ActionCallback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.global.DebugUtils;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;

public class PushFingerImpl implements PushCallback {
    /**
     * Debug builds use a separate Mi app id and key.
     */
    @Override
    public String getMiAppId() {
        return DebugUtils.isDebugBuild() ? "YOUR_MI_APP_ID_DEBUG" : "YOUR_MI_APP_ID";
    }

    @Override
    public String getMiAppKey() {
        return DebugUtils.isDebugBuild() ? "YOUR_MI_APP_KEY_DEBUG" : "YOUR_MI_APP_KEY";
    }

    @Override
    public long getUserId() {
        return UserSession.getInstance().getTokenUserId();
    }

    /**
     * The push state is sent as the request type.
     */
    @Override
    public void setPushState(int state) {
        savePushInfoToServer(state);
    }

    /**
     * Only a signed-in user's device is reported, with its device id, the given type and the token
     * user id; otherwise a log line is all that happens.
     */
    public void savePushInfoToServer(int type) {
        if (UserSession.getInstance().isLoggedIn()) {
            Context context = AppActivityTracker.getApplication();
            long userId = UserSession.getInstance().getTokenUserId();
            Logger2.log("TAG_PUSH", "PushFingerImpl->savePushInfoToServer 用户已经登录，注册推送平台到服务端" + userId);
            CreatePushInfoRequest createPushInfoRequest = new CreatePushInfoRequest();
            createPushInfoRequest.setDeviceId(DeviceUtils.getDeviceId(context.getApplicationContext()));
            createPushInfoRequest.setType(type);
            createPushInfoRequest.setUserId(userId);
            NewCommonServerManager.getInstance().createPushInfo(context, createPushInfoRequest);
        } else {
            Logger2.log("TAG_PUSH", "PushFingerImpl->savePushInfoToServer 用户未登录，无法注册推送平台给服务端，将会收不到推送");
        }
    }

    /**
     * A null parse gives null; notifyYes 0 or a missing messageType suppresses the notification;
     * messageType 5 while the last activity's class name contains ImPrivateMessageActivity's
     * simple name suppresses it and posts no event. Any other messageType posts a PagingEvent,
     * even when notifyYes is 0. Example: {"messageType":3,"notifyYes":0} posts the event and
     * returns null.
     */
    @Override
    public NotifyMessage parseMessage(String customContent) {
        Logger2.log("TAG_PUSH", "PushFingerImpl->assemblePushMessage 处理推送消息：" + customContent);
        JSONObject jsonObject = JSON.parseObject(customContent);
        if (jsonObject == null) {
            return null;
        }
        String title = jsonObject.getString("notifyTitle");
        String shortContent = jsonObject.getString("notifyContent");
        boolean showFlag = true;
        Integer notifyYes = jsonObject.getInteger("notifyYes");
        if (notifyYes != null && notifyYes == 0) {
            showFlag = false;
        }
        Integer messageType = jsonObject.getInteger("messageType");
        if (messageType != null) {
            //私信页面，不通知未读消息
            if (messageType == 5 && AppActivityTracker.getLastActivityClass().getName().contains(ImPrivateMessageActivity.class.getSimpleName())) {
                showFlag = false;
            } else {
                EventBusUtils.post(new PagingEvent(messageType));
            }
        } else {
            showFlag = false;
        }
        return showFlag ? new NotifyMessage(title, shortContent, customContent) : null;
    }


    @Override
    public void onMessageReceived(String taskId, String messageId, NotifyMessage message) {
        // A null message, as parseMessage returns for suppressed payloads, only logs.
        if (message != null) {
            Context context = AppActivityTracker.getApplication();
            String title = message.getTitle();
            String data = message.getData();
            String description = message.getContent();
            if (!TextUtils.isEmpty(description)) {
                AnalyticsManager.dispatchEvent(context, EventCatalog.pushArrived, "NOTIFY_CONTENT", description);
            }
            //向个推反馈消息
            PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
            //在通知栏显示
            Intent intent = new Intent(context, GetuiNotificationReceiver.class);
            intent.putExtra("EXTRA_NOTIFY_DATA", data);
            intent.putExtra("EXTRA_NOTIFY_TASKID", taskId);
            intent.putExtra("EXTRA_NOTIFY_DESCRIPTION", description);
            intent.putExtra("EXTRA_NOTIFY_MESSAGEID", messageId);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras with the latest push; with the fixed notify id 111112 below, each new push
            // replaces the previous notification, so only the newest is shown.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // This channel id must match the channel created for Android O and later below, or the
            // notification is not shown there.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                    "finger_push_001");
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
            // The title goes through toSafeString; the description is used as given.
            bigTextStyle.setBigContentTitle(StringUtils2.toSafeString(title));
            bigTextStyle.bigText(description);
            // DEFAULT_ALL turns on sound, vibration and lights.
            mBuilder.setStyle(bigTextStyle)
                    .setContentText(description)
                    .setContentTitle(StringUtils2.toSafeString(title))
                    .setTicker(StringUtils2.toSafeString(title))
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.icon_notification_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.beltetor_host_app_icon))
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL);

            // From Android O a notification needs an existing channel; creating it on every push
            // is allowed, and an existing channel keeps its user-changed settings.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                NotificationChannel notificationChannel = new NotificationChannel("finger_push_001", "finger推送", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("finger推送");

                notificationManager.createNotificationChannel(notificationChannel);

                notificationManager.notify(111112, mBuilder.build());
            } else {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(111112, mBuilder.build());
            }
        } else {
            Logger2.log("TAG_PUSH", "PushNotificationManager->notifyPushInNotificationBar 推送消息为空，不显示到通知栏");
        }
    }

    /**
     * Empty data, or data that parses to no object, opens the app's launch intent; otherwise
     * resolveLink starts the target itself.
     */
    @Override
    public void onNotificationClicked(Context context, String data, String description) {
        AnalyticsManager.dispatchEvent(context, EventCatalog.pushClick, "NOTIFY_CONTENT", description);
        JSONObject jsonObject = StringUtils2.isNotEmpty(data) ? JSON.parseObject(data) : null;
        if (jsonObject == null) {
            Intent launchIntent = IntentUtils.getLaunchIntent(context);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
            }
        } else {
            Intent intent = resolveLink(context, data);
            if (intent != null) {
                startIntent(context, intent);
            }
        }
    }

    /**
     * Starts the linked screen itself through startIntent, directly or from the link callback, and
     * returns null.
     */
    private Intent resolveLink(Context context, String notifyTo) {
        if (OkHttpUtils.getInstance().getOkHttpClient() == null) {
            OkHttpUtils.getInstance().init(new HttpConfig());
        }
        JSONObject jsonObject = JSON.parseObject(notifyTo);
        if (!jsonObject.containsKey("linkType")) {
            startIntent(context, null);
        } else {
            // linkType is read through toString and Integer.parseInt, so a non-numeric value
            // throws NumberFormatException; a missing linkType or a failed dispatch opens the
            // restart intent instead.
            IntentUtils.dispatchLinkIntent(context, Integer.parseInt(jsonObject.get("linkType").toString()), jsonObject, true, new ActionCallback() {
                @Override
                public void onCallback(Object o) {
                    handleIntent((Intent) o);
                }

                public void handleIntent(Intent callbackResult) {
                    startIntent(context, callbackResult);
                }

                @Override
                public void onFailure() {
                    startIntent(context, null);
                }
            });
        }

        return null;
    }

    /**
     * With no active activity, the restart intent is started carrying the target, possibly null,
     * as EXTRA_NOTIFY_INTENT; with activities and no target, the restart intent alone; otherwise
     * the target as given.
     */
    private static void startIntent(Context context, Intent intent) {
        if (AppActivityTracker.getActiveCount() < 1) {
            Intent launchIntent = IntentUtils.getRestartAppIntent(context);
            launchIntent.putExtra("EXTRA_NOTIFY_INTENT", intent);
            intent = launchIntent;
        } else if (intent == null) {
            intent = IntentUtils.getRestartAppIntent(context);
        }

        if (context != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
