package com.beltetor.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.beltetor.library.AppActivityTracker;

/**
 * 网络状态（以及老代码里放在这里的几个设备信息入口，实际由 DeviceUtils 提供）。
 */
public class NetworkUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static final String KEY_FIRST_RUN = "NetworkUtils.first_run";

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 当前有可用的连接。
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(AppActivityTracker.getApplication());
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public static boolean isOffline() {
        return !isNetworkConnected();
    }

    /**
     * 0 无网络，1 wifi，2 移动网络（及其它非 wifi 连接）。
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isWifiConnected() {
        return getNetworkType(AppActivityTracker.getApplication()) == NETWORK_WIFI;
    }

    /**
     * 正在用移动网络（流量）上网。
     */
    public static boolean isMobileNetwork() {
        return getNetworkType(AppActivityTracker.getApplication()) == NETWORK_MOBILE;
    }

    public static boolean isAirplaneModeOn() {
        return Settings.Global.getInt(AppActivityTracker.getApplication().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * 系统设置里的 HDR 开关（厂商设置项 hdr_mode），读不到按关闭处理。
     */
    public static boolean isHdrModeOn() {
        return Settings.System.getInt(AppActivityTracker.getApplication().getContentResolver(), "hdr_mode", 0) != 0;
    }

    // ---------------------------- 设备信息 ----------------------------

    /**
     * 本次安装后第一次调用返回 true，之后都返回 false。
     */
    public static boolean isFirstRun() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        boolean firstRun = preferences.getBoolean(KEY_FIRST_RUN, true);
        if (firstRun) {
            preferences.edit().putBoolean(KEY_FIRST_RUN, false).apply();
        }
        return firstRun;
    }

    public static String getChannel() {
        return DeviceUtils.getChannel();
    }

    public static String getCpuAbi() {
        return DeviceUtils.getCpuArch();
    }

    public static String getImei(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static int getVersionCode() {
        return DeviceUtils.getVersionCode();
    }

    public static String getVersionName() {
        return DeviceUtils.getVersionName();
    }

    public static boolean isMeizuDevice() {
        return DeviceUtils.isMeizu();
    }
}
