/*
 * Contract for objects that LifecycleManager discovers and notifies of application and activity
 * events, with priority constants used for ordering.
 */
package com.beltetor.finger.tt_lifecycle.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public interface LifecycleListener {

    /**
     * getPriority may return any int; LifecycleManager places higher values earlier and treats
     * negative values as PRIORITY_NORMAL.
     */
    int PRIORITY_FIRST = 20;
    int PRIORITY_HIGH = 15;
    int PRIORITY_NORMAL = 10;
    int PRIORITY_LOW = 5;

    int getPriority();
    void onCreate();
    void onApplicationContextSet(Context context);
    void onConfigLoaded(JSONObject config);
    void onBaseContextAttached(Context context);
    void onActivityCreated(Activity activity, Bundle bundle);
    void onActivityStarted(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivitySaveInstanceState(Activity activity, Bundle bundle);
    void onActivityPaused(Activity activity);
    void onActivityStopped(Activity activity);
    void onActivityDestroyed(Activity activity);
}
