package com.beltetor.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推 SDK 运行推送连接所用的服务，交给 PushManager.initialize。
 */
public class GetuiFingerPushService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug(LogUtils.PUSH_TAG, "GetuiFingerPushService->onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // 推送连接断开后由系统重新拉起
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
