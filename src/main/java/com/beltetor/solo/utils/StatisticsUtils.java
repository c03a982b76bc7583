package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟自定义事件。事件可以用编号（如 "e26"）或数字（如 73，等同于 "e73"）表示；
 * 后面的参数只有一个时作为事件的取值上报，多个时按 键, 值, 键, 值 …… 成对上报。
 */
public class StatisticsUtils {

    private static String eventId(int code) {
        return "e" + code;
    }

    public static void onEvent(Context context, String eventId, String... args) {
        if (context == null || eventId == null) {
            return;
        }
        if (args == null || args.length == 0) {
            MobclickAgent.onEvent(context, eventId);
        } else if (args.length == 1) {
            MobclickAgent.onEvent(context, eventId, args[0]);
        } else {
            HashMap<String, String> params = new HashMap<>();
            for (int i = 0; i + 1 < args.length; i += 2) {
                params.put(args[i], args[i + 1]);
            }
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    public static void onEvent(Context context, int code, String... args) {
        onEvent(context, eventId(code), args);
    }

    public static void recordEvent(Context context, String eventId, String... args) {
        onEvent(context, eventId, args);
    }

    public static void recordEvent(Context context, int code, String... args) {
        onEvent(context, eventId(code), args);
    }

    public static void logEvent(Context context, String eventId, String... args) {
        onEvent(context, eventId, args);
    }

    public static void logEvent(Context context, int code, String... args) {
        onEvent(context, eventId(code), args);
    }

    public static void trackEvent(Context context, String eventId, String... args) {
        onEvent(context, eventId, args);
    }

    public static void trackEvent(Context context, int code, String... args) {
        onEvent(context, eventId(code), args);
    }

    public static void reportEvent(Context context, int code, String... args) {
        onEvent(context, eventId(code), args);
    }

    public static void onEventCode(Context context, int code) {
        onEvent(context, eventId(code));
    }

    public static void onEventValue(Context context, int code, String value) {
        onEvent(context, eventId(code), value);
    }

    /**
     * 页面进入（isStart 为 true，同时记入页面路径）或离开。
     */
    public static void recordPageState(String pageName, Context context, boolean isStart) {
        if (pageName == null) {
            return;
        }
        if (isStart) {
            MobclickAgent.onPageStart(pageName);
            AnalyticsManager.recordPage(pageName, context, true);
        } else {
            MobclickAgent.onPageEnd(pageName);
        }
    }
}
