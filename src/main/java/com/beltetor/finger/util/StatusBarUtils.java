package com.beltetor.finger.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式。"Light" 指浅色状态栏配深色图标，"Dark" 指深色背景配浅色图标。
 * Android 6.0 以下系统不支持深色图标，只改颜色。
 */
public class StatusBarUtils {

    /**
     * 页面默认样式：白色状态栏、深色图标。
     */
    public static void applyStatusBarStyle(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        setLightIcons(window, false);
    }

    /**
     * 透明状态栏，内容绘制到状态栏下面（页面自己留出状态栏高度）。
     */
    public static void applyTranslucentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 保持当前状态栏颜色，图标改为深色（用于浅色背景）。
     */
    public static void setStatusBarLight(Activity activity) {
        if (activity != null) {
            setLightIcons(activity.getWindow(), false);
        }
    }

    /**
     * 保持当前状态栏颜色，图标改为浅色（用于深色背景或图片）。
     */
    public static void setStatusBarDark(Activity activity) {
        if (activity != null) {
            setLightIcons(activity.getWindow(), true);
        }
    }

    /**
     * 在已设置的全屏透明状态栏上使用深色图标。
     */
    public static void setStatusBarMode(Activity activity) {
        setStatusBarLight(activity);
    }

    private static void setLightIcons(Window window, boolean lightIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (lightIcons) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
