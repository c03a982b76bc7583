package com.beltetor.library.util;

import android.os.SystemClock;

/**
 * 防止连续点击。所有方法共用一个"上次点击时间"，只有通过检查的点击才会刷新它。
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 800;
    private static long lastClickTime;

    /**
     * 距上次有效点击不到 interval 毫秒返回 true（这次点击应忽略）。
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }

    /**
     * 与 isFastClick 相反：这次点击可以处理时返回 true。
     */
    public static boolean isValidClick() {
        return !isFastClick();
    }

    public static boolean isClickAllowed() {
        return !isFastClick();
    }

    public static boolean checkFastClick() {
        return !isFastClick();
    }
}
