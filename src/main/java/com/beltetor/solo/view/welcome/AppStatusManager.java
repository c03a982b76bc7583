/*
 * A process-wide singleton that records whether app startup has run, plus static helpers that
 * restart or end the app. A fresh process has status STATUS_NONE until setStatus(STATUS_STARTED)
 * is called. An activity that calls restartIfRecycled in a process where that never happened
 * therefore triggers rebootApp. Both rebootApp and killApp first kill the app's other processes
 * and then the current one.
 */
package com.beltetor.solo.view.welcome;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.utils.IntentUtils;

import java.util.List;

public class AppStatusManager {

    public static final int STATUS_NONE=-1;
    public static final int STATUS_STARTED=1;

    /**
     * A marker annotation only. It declares no retention and no allowed values, so it does not
     * restrict which ints can be passed.
     */
    public @interface STATUS{}

    @STATUS
    int status=STATUS_NONE;


    private AppStatusManager() {}


    /**
     * The nested holder defers creating INSTANCE until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final AppStatusManager INSTANCE = new AppStatusManager();
    }

    public void setStatus(@STATUS int status) {
        this.status = status;
    }

    /**
     * 应用后台被回收时，重走初始化流程
     */
    public void restartIfRecycled(Activity activity) {
        // True only while status is still STATUS_NONE, that is, while startup has not set
        // STATUS_STARTED in this process.
        if (isNotStarted()) {
            Logger2.log("TAG_START",
                    "AppStatusManager->onCreate 应用后台被回收，重走初始化流程");
            AppStatusManager.rebootApp(activity);
        }
    }

    @STATUS
    public int getStatus() {
        return status;
    }

    public boolean isNotStarted() {
        return STATUS_NONE == status;
    }

    public boolean isStarted() {
        return STATUS_STARTED == status;
    }

    public static final AppStatusManager getInstance() {
        return AppStatusManager.SingletonHolder.INSTANCE;
    }

    public static final void rebootApp(Activity curActivity) {
        Logger2.log("TAG_START",
                "AppStatusManager->rebootApp 重启应用start");
        // killOtherProcesses skips the current pid, so this process survives the call and is ended
        // by the final killProcess.
        killOtherProcesses(curActivity);//先杀死别的进程
        //启动主进程
        Intent restartIntent = IntentUtils.getRestartAppIntent(AppActivityTracker.getApplication());
        // Needed because the intent is started from the Application context rather than from an
        // Activity.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A launch failure is only logged, and the process is killed below either way.
            AppActivityTracker.getApplication().startActivity(restartIntent);
        } catch (Throwable e) {
            Logger2.log("TAG_START",
                    "AppStatusManager->rebootApp 重启失败" + e);
        }
        Logger2.log("TAG_START",
                "AppStatusManager->rebootApp 重启应用end");
        // Ends the current process, so callers never get control back.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static final void killApp(Activity activity) {
        Logger2.log("TAG_START",
                "AppStatusManager->killApp 杀掉app");
        killOtherProcesses(activity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void killOtherProcesses(Context activity) {
        ActivityManager mActivityManager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or a process list there is nothing to kill here, and the caller
        // still kills its own process afterwards.
        if (null == mActivityManager) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (null == appProcesses) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //得到当前应用的ID
            int pid = appProcess.pid;
            int uid = appProcess.uid;
            // The same uid means the same app. The pid check keeps the calling process alive until
            // its own explicit kill.
            if (uid == android.os.Process.myUid() && pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(pid);
            }
        }
    }
}
