package com.beltetor.social.util;

import android.util.Log;

/**
 * social 模块的日志
 */
public final class Logger {
    private static final String TAG = "social";

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
