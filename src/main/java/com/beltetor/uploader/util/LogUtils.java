/*
 * Wraps android.util.Log so every message goes out under the single tag TAG, formatted as
 * "method-->message", and only while the static enabled flag is true. The other string constants
 * are category labels that these methods do not use.
 */
package com.beltetor.uploader.util;

import android.util.Log;

/**
 * Log 日志
 */
public class LogUtils {

    public static final String TAG = "c";

    public final static String TEST_RXJAVA_TAG = "TAG_TEST_RXJAVA";
    public final static String FRAGMENT_TAG = "TAG_FRAGMENT";
    public final static String REALM_TAG = "TAG_REALM";
    public final static String MVP_TAG = "TAG_MVP";
    public final static String LOGIN_TAG = "TAG_LOGIN";
    public final static String HTTP_TAG = "TAG_HTTP";
    public final static String HTTP_RESPONSE_TAG = "TAG_HTTP_RESPONSE";

    public final static String INDEXABLE_LV_TAG = "TAG_INDEXABLELV";

    public final static String DEPLOY_TAG = "TAG_DEPLOY";

    public static final String LIVE_TAG = "TAG_LIVE";

    public static final String PUSH_TAG = "TAG_PUSH";

    public static final String SOCIAL_TAG = "TAG_SOCIAL";
    /**
     * 是否开启日志..
     */
    private static boolean enabled = true;

    /**
     * 一般的log
     *
     * @param logMethodName
     * @param logMsg
     */
    public final static void logDebug(String logMethodName, String logMsg) {
        // Checked on each call, so changing enabled silences or restores all three methods at
        // once.
        if (enabled) {
            Log.d(TAG, logMethodName + "-->" + logMsg);
        }
    }

    /**
     * ERROR 消息
     *
     * @param logMethodName
     * @param logMsg
     */
    public final static void logError(String logMethodName, String logMsg) {
        if (enabled) {
            Log.e(TAG, logMethodName + "-->" + logMsg);
        }
    }

    /**
     * throwable 消息
     */
    public final static void logErrorWithThrowable(String logMethodName, String logMsg, Throwable e) {
        if (enabled) {
            // Passes the throwable through so Log.e appends its stack trace to the message.
            Log.e(TAG, logMethodName + "-->" + logMsg, e);
        }
    }
}
