/*
 * run does not start push itself. It queues FPushManager's init with TaskExecutor.enqueue, passing
 * the tracked application and a PushFingerImpl, and returns at once.
 */
package com.beltetor.solo.launcher.init.task;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.TaskExecutor;
import com.beltetor.push.FPushManager;
import com.beltetor.solo.launch.PushFingerImpl;

/**
 * push初始化
 */
public class PushInitTask implements Runnable {
    public void run() {
        TaskExecutor.enqueue(new Runnable() {
            public void run() {
                FPushManager.getInstance().init(AppActivityTracker.getApplication(), new PushFingerImpl());
            }
        });
    }
}
