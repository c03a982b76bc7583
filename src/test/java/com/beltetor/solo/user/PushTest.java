package com.beltetor.solo.user;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.beltetor.push.GetuiIntentService;
import com.beltetor.push.GetuiNotificationReceiver;
import com.beltetor.solo.launcher.init.task.PushInitTask;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.MessageActivity;
import com.beltetor.solo.view.message.MessageListByTypeActivity;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Push: the app's start registers the device; a pushed message shows a notification whose tap opens the screen it names. */
public class PushTest extends UserPartTest {

    /** The push service hands a pass-through message to the app's receiving service. */
    private static void push(String payload) {
        Intent intent = new Intent(app(), GetuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-1")
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildIntentService(GetuiIntentService.class, intent).create().handleIntent();
        pump();
    }

    private static List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static long registered() {
        long me = login("bob");
        new PushInitTask().run();
        waitUntil("the device's push channel is on the server", () -> server().userPages.pushInfo(me) != null);
        return me;
    }

    @Test
    public void aPushedNoticeIsShownAndItsTapOpensTheNotices() {
        registered();
        open(MessageActivity.class, IntentUtils.getMessageIntent(app()));
        Shadows.shadowOf(app()).clearNextStartedActivities();

        push("{\"notifyTitle\":\"新评论\",\"notifyContent\":\"alice 评论了你的帖子\",\"messageType\":2,\"linkType\":0}");

        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("alice 评论了你的帖子", Shadows.shadowOf(shown).getContentText());
        Intent tapped = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        new GetuiNotificationReceiver().onReceive(app(), tapped);
        pump();

        Intent next = nextStarted();
        assertEquals(MessageListByTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("messageType", -1));
    }

    @Test
    public void aMessageMarkedNotToNotifyShowsNothing() {
        registered();
        push("{\"notifyTitle\":\"t\",\"notifyContent\":\"quiet\",\"messageType\":2,\"linkType\":0,\"notifyYes\":0}");
        push("{\"notifyTitle\":\"t\",\"notifyContent\":\"no type\",\"linkType\":0}");
        assertTrue(notifications().isEmpty());
    }
}
