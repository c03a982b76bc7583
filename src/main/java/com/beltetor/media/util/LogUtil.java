/*
 * Thin wrapper over android.util.Log that writes debug, error and verbose messages under the
 * single tag MediaLog, joining the caller's label and value as label-->value. A static switch
 * gates every call; it starts on, and no method in this class changes it.
 */
package com.beltetor.media.util;

import android.util.Log;

public class LogUtil {

    public static final String LOG_TAG = "MediaLog";
    private static String customTag;
    private static boolean enabled = true;// 打开log开关


    /**
     * add isshown judgement
     *
     * @return if shown return true
     */
    private static boolean isEnabled() {
        // Checked before the message is built, so turning logging off also skips the string
        // concatenation.
        return enabled;
    }


    public static final void logDebug(String s, String value) {// 打印信息
        if (isEnabled()) {
            // For example, logDebug("XposedUtil", "x") logs XposedUtil-->x at debug level under
            // MediaLog.
            Log.d(LOG_TAG, s + "-->" + value);
        }
    }


    public static final void logError(String s, String value) {// 打印信息
        if (isEnabled()) {
            Log.e(LOG_TAG, s + "-->" + value);
        }
    }


    public static final void logVerbose(String s, String value) {// 打印信息
        if (isEnabled()) {
            Log.v(LOG_TAG, s + "-->" + value);
        }
    }


    /**
     * Category labels for the first argument of the log methods. They appear before --> in the
     * message text, while the Log tag itself stays MediaLog, so lines of every category share one
     * tag and differ only in their text.
     */
    public static final String START_TAG = "TAG_START";
    public static final String LOGIN_TAG = "TAG_LOGIN";
    public static final String FRESCO_TAG = "TAG_FRESCO";
    public static final String INFO_TAG = "TAG_INFO";
    public static final String CHAT_TAG = "TAG_CHAT";
    public static final String PRIVATE_TAG = "TAG_PRIVATE";
    public static final String ENV_TAG = "TAG_ENV";
    public static final String FOCUS_TAG = "TAG_FOCUS";
    public static final String PULL_TAG = "TAG_PULL";
    public static final String HOOK_TAG = "TAG_HOOK";
    public static final String WEBVIEW_TAG = "TAG_WEBVIEW";
    public static final String PROFILE_TAG = "TAG_PROFILE";
    public static final String SHENCE_TAG = "TAG_SHENCE";
    public static final String PLAYER_TAG = "TAG_PLAYER";
    public static final String QR_TAG = "TAG_QR";
    public static final String EXCEPTION_TAG = "TAG_EXCEPTION";
    public static final String PLUGIN_TAG = "TAG_PLUGIN";
    public static final String ADS_TAG = "TAG_ADS";
    public static final String MAIN_TAG = "TAG_MAIN";
    public static final String SEARCH_TAG = "TAG_SEARCH";
    public static final String LIVE_TAG = "TAG_LIVE";
    public static final String PUSH_TAG = "TAG_PUSH";
    public static final String HTTP_TAG = "TAG_HTTP";
    public static final String VH_TAG = "TAG_VH";
    public static final String UPGRADE_TAG = "TAG_UPGRADE";

    public static final String ROUTE_TAG = "TAG_ROUTE";
    public static final String PAGE_ANALYZE_TAG = "TAG_PAGE_ANALYZE";
    public static final String THREAD_TAG = "TAG_THREAD";
    public static final String IM_TAG = "TAG_IM";
    public static final String DEVICE_TAG = "TAG_DEVICE";
    public static final String WEEX_TAG = "TAG_WEEX";
    public static final String FILE_TAG = "TAG_FILE";
    public static final String HOTFIX_TAG = "TAG_HOTFIX";
    public static final String ACTIVITY_TAG = "TAG_ACTIVITY";
    public static final String POST_TAG = "TAG_POST";
    public static final String AUDIO_TAG = "TAG_AUDIO";
    public static final String SPLASH_TAG = "TAG_SPLASH";
    public static final String MONITOR_TAG = "TAG_MONITOR";
    public static final String MINI_VIDEO_TAG = "TAG_MINI_VIDEO";
}
