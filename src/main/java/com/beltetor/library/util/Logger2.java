package com.beltetor.library.util;

import android.content.Context;
import android.util.Log;

/**
 * 带 TAG 的日志。init 之前和非调试包只输出 error 级别。
 */
public class Logger2 {

    private static boolean debug = false;
    private static Context appContext;

    public static void init(Context context, boolean isDebug) {
        appContext = context == null ? null : context.getApplicationContext();
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
