package com.beltetor.solo.net;

import android.os.Build;

import com.beltetor.solo.BuildInfo;

/**
 * The app's part of the User-Agent, appended to the system or WebView agent, e.g.
 * " solo/4.14.14 (Android 9; Pixel 3)".
 */
public class UserAgent {

    public static String getUserAgent() {
        return " solo/" + BuildInfo.VERSION_NAME + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
