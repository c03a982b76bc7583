/*
 * Static hub that sends analytics calls to every registered AnalyticsListener and keeps two pieces
 * of shared navigation state: a path history with the newest entry first, and a Bundle of
 * parameters. recordPage notifies listeners and may add the page to the history, trimming it to 30
 * entries. saveState and restoreState carry both across an instance-state Bundle. resolvePathFor
 * looks up a history entry and fills its #{key} placeholders from the parameters. Until
 * setListeners is called the list is empty, so every dispatch does nothing.
 */
package com.beltetor.library.analytics;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AnalyticsManager {

    /**
     * Filled only by setListeners; each dispatch walks it in insertion order.
     */
    private static ArrayList<AnalyticsListener> listeners = new ArrayList<AnalyticsListener>();
    private static LinkedList<String> pathHistory = new LinkedList<String>();
    private static Bundle params = new Bundle();//传递参数

    private final static String PATH_KEY = "analyzerPathKey";
    private final static String PARAM_KEY = "analyzerParamKey";
    private final static int MAX_PATH_SIZE = 30;//path历史最多保存数量

    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private static String legacyPath;

    @Deprecated
    public static String getLegacyPath() {
        return legacyPath;
    }

    @Deprecated
    public static void setLegacyPath(String legacyPath) {
        AnalyticsManager.legacyPath = legacyPath;
    }

    /**
     * Entries are copied, so changing the caller's list afterwards has no effect; the old
     * listeners are dropped first, and a null argument throws from addAll.
     */
    public static void setListeners(ArrayList<AnalyticsListener> analyticsListeners) {
        listeners.clear();
        listeners.addAll(analyticsListeners);
    }

    public static void recordPage(String value, Context fromContext, boolean isCheckPoint) {
        for (AnalyticsListener listener : listeners) {
            listener.onPageChanged(value, fromContext, isCheckPoint);
        }

        // Listeners are told about every page, but only checkpoints enter the history; trimming
        // drops the oldest entries, so the 31st checkpoint removes the first.
        if (isCheckPoint) {
            pathHistory.addFirst(value);
        }
        while (pathHistory.size() > MAX_PATH_SIZE) {
            pathHistory.removeLast();
        }
    }

    /**
     * No trimming here, so the history can grow past 30 until the next recordPage.
     */
    public static void addPath(String path) {
        pathHistory.addFirst(path);
    }

    public static List<String> getPathHistory() {
        // Shallow copy, so callers can't change the live history through it.
        return (List<String>) pathHistory.clone();
    }

    public static String getPathJson() {
        return JSON.toJSONString(pathHistory);
    }

    /**
     * 保存当前的状态（页面导航、参数）。
     */
    public static void saveState(Bundle outState) {
        // Saved as an ArrayList because restoreState casts the value back to ArrayList.
        outState.putSerializable(PATH_KEY, new ArrayList<String>(pathHistory));
        outState.putParcelable(PARAM_KEY, params);

    }

    /**
     * 回复当前状态
     */
    public static void restoreState(Bundle outState) {
        Logger.log(PATH_KEY, "--onRestoreParam--");
        // Both keys must be present; otherwise the current params and history stay as they are,
        // and when both are present they are replaced whole.
        if (outState != null && outState.get(PARAM_KEY) != null && outState.get(PATH_KEY) != null) {
            params = (Bundle) outState.get(PARAM_KEY);
            pathHistory = new LinkedList<String>((ArrayList<String>) outState.get(PATH_KEY));
        }
    }

    /**
     * 获取一个参数，可以选择是在之后删除该参数或者不删除
     */
    public static Object takeParam(String key, boolean remove) {
        // Returns null for an absent key; with remove true the value can be taken only once.
        Object value = params.get(key);
        if (remove) {
            params.remove(key);
        }
        return value;
    }

    public static void putParam(String key, Serializable value) {
        params.putSerializable(key, value);
    }

    /**
     * Walks the history newest first and returns the first entry exactly equal to any keyword, so
     * a keyword must carry its placeholders as written, e.g. "/song/#{id}"; returns "" when
     * nothing matches.
     */
    public static String resolvePathFor(String... keywords) {
        List<String> path = pathHistory;
        String resolvedPath = "";
        for (String oriPath : path) {
            for (String keyword : keywords) {
                if (keyword.equals(oriPath)) {
                    resolvedPath = resolvePlaceholders(oriPath);
                    return resolvedPath;
                }
            }
        }
        return resolvedPath;
    }

    private static String resolvePlaceholders(String oriPath) {
        //匹配路径中的占位符"#{xxx}
        Pattern pattern = Pattern.compile("#\\{.*?\\}");
        Matcher matcher = pattern.matcher(oriPath);
        String valuePath = oriPath;
        while (matcher.find()) {
            String placeholder = matcher.group(0);
            String key = placeholder.replace("#{", "").replace("}", "");
            // The placeholder and its value are both taken literally. Example: "/song/#{id}" with
            // id "42" gives "/song/42". A key missing from params leaves the placeholder as it is.
            String value = params.getString(key);
            if (value != null) {
                // String.replace swaps every copy of this placeholder at once. A value put through
                // putParam as a non-String, such as Integer 42, reads as null from getString, so
                // its placeholder stays.
                valuePath = valuePath.replace(placeholder, value);
            }
        }
        return valuePath;
    }

    /**
     * 向所有侦听器分发事件
     */
    public static void dispatchEvent(Context context, TrackEvent type, Object... params) {
        // Every listener gets the same params array.
        for (AnalyticsListener listener : listeners) {
            listener.onEvent(context, type, params);
        }
    }

    public static void dispatchStart(Context context) {
        for (AnalyticsListener listener : listeners) {
            listener.onStart(context);
        }
    }

    public static void dispatchStop(Context context) {
        for (AnalyticsListener listener : listeners) {
            listener.onStop(context);
        }
    }

    /**
     * 向所有侦听器分发带参数的事件
     *
     * @param context  此时界面
     * @param type     事件类型
     * @param jsonObj  事件参数
     */
    public static void dispatchJsonEvent(Context context, String type, JSONObject jsonObj) {
        for (AnalyticsListener listener : listeners) {
            listener.onJsonEvent(context, type, jsonObj);
        }
    }

    public static void dispatchInit(Context context) {
        for (AnalyticsListener listener : listeners) {
            listener.onInit(context);
        }
    }

    public static void dispatchJsonPageEvent(Context context, String action, JSONObject jsonObj) {
        for (AnalyticsListener listener : listeners) {
            listener.onJsonPageEvent(context, action, jsonObj);
        }
    }


    /**
     * 页面（如 Fragment）可见性变化：可见时进入页面，不可见时离开，同 recordPage。
     */
    public static void trackPageVisibility(String pageName, Context context, boolean visible) {
        recordPage(pageName, context, visible);
    }

    public static void saveInstanceState(Bundle outState) {
        saveState(outState);
    }

    public static void restoreInstanceState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    /**
     * Maps a page resume to every listener's onStart.
     */
    public static void onPageResume(Context context) {
        dispatchStart(context);
    }

    public static void onPageDestroy(Context context) {
        dispatchStop(context);
    }

    /**
     * 同 dispatchEvent：params 为参数名与参数值交替
     */
    public static void trackEvent(Context context, TrackEvent type, Object... params) {
        dispatchEvent(context, type, params);
    }

    public static void onEvent(Context context, TrackEvent type, Object... params) {
        dispatchEvent(context, type, params);
    }

    /**
     * 记下来源路径，同 addPath
     */
    public static void trackEvent(String path) {
        addPath(path);
    }

    public static void onEvent(String path) {
        addPath(path);
    }
}
