package com.beltetor.solo.utils;

import android.app.Activity;

import com.squareup.okhttp.OkHttpClient;

/**
 * Older entry point to the page stack kept by com.beltetor.solo.ActivityStack; it also hands out
 * the OkHttp 2 client that the older download code shares.
 */
public class ActivityStack {

    public static final ActivityStack instance = new ActivityStack();

    private OkHttpClient okHttpClient;

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityStack() {
    }

    /**
     * Takes a closing page off the stack. Fragments are not on the stack, so only activities are
     * removed.
     */
    public void remove(Object page) {
        if (page instanceof Activity) {
            com.beltetor.solo.ActivityStack.remove((Activity) page);
        }
    }

    public void removeActivity(Activity activity) {
        com.beltetor.solo.ActivityStack.remove(activity);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
