// Stand-in for Tencent Bugly (crash reporting and upgrade service, a vendor service that can't be
// had): keeps the settings it is given and reports nothing anywhere.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appChannel;
    private static String appId;

    public static void init(Context context, String id, boolean isDebug) {
        appId = id;
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }
}
