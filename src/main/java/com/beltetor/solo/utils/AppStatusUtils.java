package com.beltetor.solo.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.router.Router;

/**
 * App 运行状态：是否有未销毁的页面，某个路由页面是否正在显示。
 */
public class AppStatusUtils {

    /**
     * The app counts as alive while any of its activities is created and not yet destroyed.
     */
    public static boolean isAppAlive(Context context) {
        return AppActivityTracker.getAliveCount() > 0;
    }

    /**
     * True when the page the route url opens is the activity resumed last, i.e. it is already
     * showing. An empty or unknown url is never ready.
     */
    public static boolean isUrlReady(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = Router.buildPostcard(url).getIntent(context);
        if (intent == null) {
            return false;
        }
        ComponentName component = intent.getComponent();
        Class lastActivityClass = AppActivityTracker.getLastActivityClass();
        return component != null && lastActivityClass != null
                && component.getClassName().equals(lastActivityClass.getName());
    }
}
