package com.beltetor.solo.analyze.track;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.analytics.TrackEvent;

/**
 * 首页、分类页等各个模块里的点击打点。
 */
public class ModuleAnalyzer {

    public static final TrackEvent MODULE_CLICK = new TrackEvent("e_module_click", "模块内容点击");

    /**
     * moduleName 是模块标题，contentName 是被点的内容（可以为空串）。
     */
    public static void reportModuleClick(Context context, String moduleName, String contentName) {
        AnalyticsManager.dispatchEvent(context, MODULE_CLICK,
                "MODULE_NAME", moduleName == null ? "" : moduleName,
                "CONTENT_NAME", contentName == null ? "" : contentName);
    }
}
