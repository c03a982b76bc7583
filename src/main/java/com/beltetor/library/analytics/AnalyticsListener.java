/*
 * Base class for analytics backends: AnalyticsManager holds a list of these and calls the matching
 * method on each one, in list order, for every init, start, stop, event and page notification.
 * Subclasses implement all seven hooks.
 */
package com.beltetor.library.analytics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据统计侦听器
 */
public abstract class AnalyticsListener {
    public static String CITY = "城市";
    public static String DEVICE_NAME = "设备名称";
    public static String REGISTER_SOURCE = "注册来源";
    public static String USER_TAG = "用户标签";
    public static String CONSTELLATION = "星座";

    /**
     * 初始化时调用
     */
    protected abstract void onInit(Context context);

    /**
     * 启动时调用
     */
    protected abstract void onStart(Context context);

    /**
     * 停止时调用
     */
    protected abstract void onStop(Context context);


    /**
     * 一个事件被调用
     */
    protected abstract void onEvent(Context context, TrackEvent type, Object... params);

    /**
     * 页面变化事件
     */
    protected abstract void onPageChanged(String pageName, Context context, boolean addToPath);

    /**
     * 触发一个带参数的事件
     */
    protected abstract void onJsonEvent(Context context, String type, JSONObject jsonObj);

    /**
     * 触发一个带参数的页面事件
     */
    protected abstract void onJsonPageEvent(Context context, String page, JSONObject jsonObj);

}
