/*
 * Answers whether a given class name matches the most recently tracked activity, and caches the
 * live view size in pixels from the default display. The sizes are computed once per process and
 * kept in static fields, so the orientation seen on the first call fixes them for all later calls.
 */
package com.beltetor.solo.plugin.live.room.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.plugin.live.room.show.LiveViewActivity;

public class ScreenUtil {
    private static int cachedLiveWidth;

    private static int cachedLiveHeight;

    public static boolean isCurrentProcessName(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }

        // Compares against the last activity's fully qualified class name, not a process name.
        String currentActivityClassName = AppActivityTracker.getLastActivityClass().getName();
        if (processName.equals(currentActivityClassName)) {
            return true;
        }
        return false;
    }

    public static int getLiveWidth(Context context) {
        if (cachedLiveWidth == 0) {
            Display defaultDisplay = ((WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The context must be a LiveViewActivity. In landscape the width takes the shorter
            // screen side, otherwise the longer one; on a 1080x1920 display that is 1080 in
            // landscape and 1920 in portrait.
            if (((LiveViewActivity) context).isLandOrientation()) {
                cachedLiveWidth = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                cachedLiveWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
        return cachedLiveWidth;
    }

    public static int getLiveHeight(Context context) {
        if (cachedLiveHeight == 0) {
            Display defaultDisplay = ((WindowManager) AppActivityTracker.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Mirrors getLiveWidth: 1920 in landscape and 1080 in portrait on the same display.
            if (((LiveViewActivity) context).isLandOrientation()) {
                cachedLiveHeight = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                cachedLiveHeight = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
        }
        return cachedLiveHeight;
    }
}
