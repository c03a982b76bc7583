package com.beltetor.library.app;

import android.app.Activity;

/**
 * Counts started activities to know whether the app is in the foreground (at least one activity
 * between onStart and onStop).
 */
public class AppForegroundStateManager {

    private static AppForegroundStateManager instance;

    private int startedCount;

    public static synchronized AppForegroundStateManager getInstance() {
        if (instance == null) {
            instance = new AppForegroundStateManager();
        }
        return instance;
    }

    private AppForegroundStateManager() {
    }

    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }

    public synchronized boolean isForeground() {
        return startedCount > 0;
    }
}
