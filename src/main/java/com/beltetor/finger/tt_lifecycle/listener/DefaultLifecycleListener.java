/*
 * Base LifecycleListener with normal priority whose only work is keeping the application context
 * and the loaded config. Every other callback is empty, so subclasses override just the events
 * they need.
 */
package com.beltetor.finger.tt_lifecycle.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class DefaultLifecycleListener implements LifecycleListener {

    public Context appContext;
    private JSONObject config;
    @Override
    public int getPriority() {
        return LifecycleListener.PRIORITY_NORMAL;
    }

    @Override
    public void onApplicationContextSet(Context context) {
        // TTApplication delivers the context before the config, and both before onCreate, so both
        // fields are set by the time onCreate runs.
        this.appContext = context;
    }

    @Override
    public void onConfigLoaded(JSONObject config) {
        this.config = config;
    }

    public JSONObject getConfig(){
        // Null before onConfigLoaded, or when TTApplication could not read its config.
        return this.config;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onBaseContextAttached(Context context) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
