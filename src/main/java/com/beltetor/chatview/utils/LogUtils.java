/*
 * Debug and error logging that writes every line under the fixed devlog tag, with the caller's tag
 * prefixed to the message.
 */
package com.beltetor.chatview.utils;

import android.util.Log;

public class LogUtils {
    public final static String LOG_TAG = "devlog";
    public final static String CHAT_TAG = "TAG_CHAT";

    private static boolean enabled = true;

    public final static void logDebug(String tag, String msg) {
        if (enabled) {
            // For tag "Net" and msg "ok" this logs "Net-->ok" under devlog.
            Log.d(LOG_TAG, tag + "-->" + msg);
        }
    }

    public final static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(LOG_TAG, tag + "-->" + msg);
        }
    }
}
