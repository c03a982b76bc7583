package com.beltetor.solo.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 插件页面运行在宿主 Activity 中，分享等需要宿主 Activity 的操作用它取得
 */
public class PluginHelper {

    /**
     * The activity the context belongs to (unwrapping context wrappers), or null when it belongs
     * to none.
     */
    public static Activity getHostActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                break;
            }
            context = base;
        }
        return null;
    }
}
