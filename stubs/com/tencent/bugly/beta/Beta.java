// Stand-in for Bugly's upgrade and hot-patch module (see Bugly): no upgrade or patch is ever
// offered, so the app keeps running the code it has.
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {
    public static int largeIconId;
    public static int smallIconId;
    public static boolean autoCheckUpgrade;
    public static boolean autoDownloadOnWifi;

    public static void installTinker() {
    }

    public static void applyTinkerPatch(Context context, String patchFile) {
    }

    public static void cleanTinkerPatch(boolean immediately) {
    }

    public static void downloadPatch() {
    }
}
