/*
 * Records an app open: it sends an empty POST and uploads a client log with the device config
 * built for the current token user id. It then sets the same user id on Bugly's crash reports.
 */
package com.beltetor.solo.launcher.init.task;

import com.tencent.bugly.crashreport.CrashReport;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.view.base.UserSession;

/**
 * 打开应用时的记录
 */
public class AppRecordTask implements Runnable {
    public void run() {
        Logger2.debug("TAG_START", "TaskOpenAppRecord->run ");
        NewCommonServerManager.getInstance().sendEmptyPost();
        NewCommonServerManager.getInstance().createClientLog(AppActivityTracker.getApplication(), DeviceUtils.buildDeviceConfig(UserSession.getInstance().getTokenUserId()));

        /**Bugly 用户id*/
        CrashReport.setUserId(String.valueOf(UserSession.getInstance().getTokenUserId()));
    }
}
