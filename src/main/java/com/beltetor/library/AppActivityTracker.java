/*
 * Tracks activity lifecycle state for the whole app in static fields, once registerCallbacks has
 * attached a lifecycle callback set to the Application. Create/destroy and resume/pause events
 * adjust two counters and the resumed flag, while start/stop events are passed on to the
 * AppForegroundStateManager singleton. The getters only read these fields, so before registration
 * they return null, 0 or false.
 */
package com.beltetor.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.beltetor.library.app.AppForegroundStateManager;

public class AppActivityTracker {
    private static Application application;
    /**
     * Goes up on each resume and down on each pause, so it counts activities that are currently
     * resumed.
     */
    private static int activeCount;//活动计数
    private static Class lastActivityClass;
    /**
     * Follows only the latest pause or resume event, so it can be false while another activity's
     * resume is still to come.
     */
    private static boolean resumed;
    private static int aliveCount;//未销毁的activity数

    public static final void registerCallbacks(Application application) {
        AppActivityTracker.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ++aliveCount;
            }

            public void onActivityDestroyed(Activity activity) {
                --aliveCount;
            }

            public void onActivityPaused(Activity activity) {
                --activeCount;
                resumed = false;
            }

            public void onActivityResumed(Activity activity) {
                // Never cleared on pause or destroy, so it keeps the last resumed activity's class
                // after that activity leaves.
                lastActivityClass = activity.getClass();
                ++activeCount;
                resumed = true;
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Start and stop are not counted here; the foreground state is kept by the
                // manager.
                AppForegroundStateManager.getInstance().onActivityStarted(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppForegroundStateManager.getInstance().onActivityStopped(activity);
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static int getActiveCount() {
        return activeCount;
    }

    /**
     * Activities created and not yet destroyed, in the foreground or not.
     */
    public static int getAliveCount() {
        return aliveCount;
    }

    public static Class getLastActivityClass() {
        return lastActivityClass;
    }

    public static boolean isResumed() {
        return resumed;
    }
}
