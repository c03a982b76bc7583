/*
 * Writes push logs to logcat under the single PushLog tag, with the caller's tag as a prefix; the
 * private enabled flag, fixed true here, gates both levels.
 */
package com.beltetor.push;

import android.util.Log;

public class LogUtils {

    public static final String LOG_TAG = "PushLog";
    public static final String PUSH_TAG = "TAG_PUSH";

    private static boolean enabled=true;

    public static final void logDebug(String tag, String content) {
        if (enabled) {
            Log.d(LOG_TAG, tag + "-->" + content);
        }
    }

    public static final void logError(String tag, String content) {
        if (enabled) {
            Log.e(LOG_TAG, tag + "-->" + content);
        }
    }

}
