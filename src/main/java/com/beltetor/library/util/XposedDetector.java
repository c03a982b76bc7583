/*
 * Static helpers that inspect the runtime for the Xposed hooking framework. One scans installed
 * packages for its installer, one uses reflection to check whether a named method is native, and
 * one sets the static disableHooks flag of XposedBridge through reflection. Each reports failure
 * as false instead of throwing.
 */
package com.beltetor.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * 检查phone的base系统的工具类
 */
public class XposedDetector {
    private final static String TAG = "XposedUtil";

    /**
     * 是否使用了xposed的框架
     */
    public static boolean isXposedInstalled(Context context) {
        // Matches the installer package name exactly and stops at the first hit; an empty list
        // gives false.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("de.robv.android.xposed.installer")) {
                Logger2.log(TAG, "安装了xposed");
                return true;
            }
        }
        return false;
    }

    /*
    *判断class的方法是不是native的  是返回true
    */
    public static boolean isNativeMethod(String clazz, String method, Class... parameterTypes) {
        try {
            // A missing class, a missing method and any other exception all land in the catch, so
            // false means either the method is not native or it was not found.
            if (Modifier.isNative(Class.forName(clazz).getDeclaredMethod(method, parameterTypes).getModifiers())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 更改XposedBridge的disableHooks为true 解除xposed的影响
     */
    public static boolean disableXposedHooks() {
        try {
            // Resolved through the system class loader; if the class is absent there, the catch
            // returns false.
            Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            Field field = clazz.getDeclaredField("disableHooks");
            field.setAccessible(true);
            // The receiver is null because the field is static, and only after this set succeeds
            // does the method return true.
            field.set(null, true);
            Logger2.log(TAG, "更改xposed 的disableHooks true");
        } catch (Throwable e) {
            Logger2.log(TAG, "更改xposed 的disableHooks 失败");
            return false;
        }
        return true;
    }
}
