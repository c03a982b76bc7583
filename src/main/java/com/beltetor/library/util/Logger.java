package com.beltetor.library.util;

import android.util.Log;

/**
 * 简单日志开关：setDebug(false) 后只输出 error。
 */
public class Logger {

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, throwable == null ? "null" : throwable.getMessage(), throwable);
    }
}
