/*
 * Runtime checks around the Xposed hooking framework: whether its installer package is present,
 * whether a given method is declared native, and an attempt to set the framework's static
 * disableHooks field by reflection. Each method returns a boolean, and the two reflection methods
 * catch their own failures instead of throwing.
 */
package com.beltetor.media.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public class XposedDetector {
    private static final String TAG = "XposedUtil";

    public static boolean isXposedInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        // Scans every installed app; only that one package name counts.
        for (ApplicationInfo app : installedApps) {
            if (app.packageName.equals("de.robv.android.xposed.installer")) {
                LogUtil.logDebug(TAG, "安装了xposed");
                return true;
            }
        }
        return false;
    }

    //判断指定方法是不是native的
    public static boolean isNativeMethod(String className, String methodName, Class... parameterTypes) {
        // A missing class or method is caught and reported as false, the same as a non-native
        // method.
        try {
            // 获取指定的类
            Class<?> targetClass = Class.forName(className);

            // 使用反射来检查类中的方法
            Method method = targetClass.getDeclaredMethod(methodName, parameterTypes);

            // 检查方法是否是Native方法
            boolean isNativeMethod = Modifier.isNative(method.getModifiers());

            if (isNativeMethod) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean disableXposedHooks() {
        try {
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class classXposedBridge = classLoader.loadClass("de.robv.android.xposed.XposedBridge");
            Field disableHooks = classXposedBridge.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            LogUtil.logDebug(TAG, "更改xposed 的disableHooks true");
            return true;
        } catch (ClassNotFoundException e) {
            return true;
        } catch (Throwable e) {
            LogUtil.logDebug(TAG, "更改xposed 的disableHooks 失败");
            return false;
        }
    }

}
