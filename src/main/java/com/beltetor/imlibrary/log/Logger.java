/*
 * Static logging helpers that write to Log.d under one tag. Each method first asks isLoggable
 * whether its level is suppressed by the shared threshold or by the enabled flag.
 */
package com.beltetor.imlibrary.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "TuoIM";

    private static final int LEVEL_VERBOSE = 0;
    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_WARN = 3;
    private static final int LEVEL_ERROR = 4;
    private static final int LEVEL_FATAL = 5;

    /**
     * Defaults to 0, so every level prints until setLevel raises it.
     */
    private static int level;
    private static boolean enabled = true;

    /**
     * Though this is an instance method, it changes the static threshold shared by all callers.
     */
    public void setLevel(int level2) {
        level = level2;
    }

    public static void v(String value) {
        if (isLoggable(LEVEL_VERBOSE)) return;
        Log.d(TAG, value);
    }

    public static void d2(String value) {
        if (isLoggable(LEVEL_DEBUG)) return;
        Log.d(TAG, value);
    }

    public static void i(String value) {
        if (isLoggable(LEVEL_INFO)) return;
        Log.d(TAG, value);
    }

    public static void w(String value) {
        if (isLoggable(LEVEL_WARN)) return;
        Log.d(TAG, value);
    }

    public static void e(String value) {
        if (isLoggable(LEVEL_ERROR)) return;
        Log.d(TAG, value);
    }

    public static void f(String value) {
        if (isLoggable(LEVEL_FATAL)) return;
        Log.d(TAG, value);
    }

    // true 表示不输出该等级的日志
    private static boolean isLoggable(int targetLevel) {
        // With level 2, d2 (level 1) gives 2 > 1, which is true, so it is skipped; w (level 3)
        // gives 2 > 3, which is false, so it prints.
        return !enabled || level > targetLevel;
    }

    public void setEnabled(boolean enabled2) {
    }

}
