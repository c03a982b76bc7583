/*
 * Runs a foreground service that downloads the A/B test config in the background and saves it
 * through ABTestRepository's subscriber. onCreate enters the foreground with a notification before
 * any start command is handled. Each onStartCommand starts one fetch. When that fetch completes or
 * fails, the service calls stopSelfResult and removes the notification if the service actually
 * stopped.
 */
package com.beltetor.solo.ab;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

/**
 * 后台拉取AB配置服务
 */
public class ABTestConfigService extends Service {

    private int notificationId = 9999;

    private NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // notificationManager is assigned only on API 26 and up, where a channel is required; on
        // older devices it stays null and the cancel calls below are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("ab_test_001",
                    "ab测试",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = new NotificationCompat.Builder(this, "ab_test_001").build();
        startForeground(notificationId, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Every start command issues its own fetch. The service stops itself once the fetch of
        // the most recent start command completes or fails.
        new ABTestRepository().fetchConfig(new ABTestRepository.ABTestSubscriber(this) {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (ABTestConfigService.this.stopSelfResult(startId) && notificationManager != null)
                    notificationManager.cancel(notificationId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (ABTestConfigService.this.stopSelfResult(startId) && notificationManager != null)
                    notificationManager.cancel(notificationId);
            }
        });
        // Returns the base Service's default restart mode; the fetch itself runs asynchronously in
        // the subscriber.
        return super.onStartCommand(intent, flags, startId);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
