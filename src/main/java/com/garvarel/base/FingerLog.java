/*
 * Writes debug messages to the Android log under one fixed tag, prefixing each message with that
 * tag and an arrow.
 */
package com.garvarel.base;

import android.util.Log;

public class FingerLog {
    private static final String TAG = "FINGER_TOOL";

    private static boolean isLoggingEnabled() {
        return true;
    }

    public static final void log(String str) {
        if (isLoggingEnabled()) {
            Log.d(TAG, "FINGER_TOOL-->" + str);
        }
    }
}
