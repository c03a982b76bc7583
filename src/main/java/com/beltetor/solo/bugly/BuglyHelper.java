/*
 * Configures the crash and upgrade SDK at startup: upgrade icons and checking flags come first,
 * then the distribution channel, then init, then Tinker installation. A separate entry point
 * starts an upgrade check through ApkUpgradeHelper.
 */
package com.beltetor.solo.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.update.ApkUpgradeHelper;
import com.beltetor.solo.utils.global.DebugUtils;

public class BuglyHelper {

    /**
     * 初始化使用bugly
     * 设置升级策略
     */
    public static void initBugly() {
        // One flag picks the app id and is also passed to Bugly.init as its debug argument.
        boolean disableBugly = DebugUtils.isDebugBuild();

        String appId = disableBugly?"YOUR_BUGLY_APP_ID_DEBUG":"YOUR_BUGLY_APP_ID_RELEASE";
        /*设置升级图标*/
        Beta.largeIconId = R.drawable.finger_ic_app_logo;
        Beta.smallIconId = R.drawable.finger_ic_app_logo;
        //进入app自动检查更新
        Beta.autoCheckUpgrade = true;
        //wifi下不自动下载
        Beta.autoDownloadOnWifi = false;

        BuglyStrategy strategy = new BuglyStrategy();
        // Channel errors are caught and printed so that Bugly.init below still runs.
        try {
            strategy.setAppChannel(DeviceUtils.getChannel());
            Bugly.setAppChannel(AppActivityTracker.getApplication(), DeviceUtils.getChannel());
            Log.e("devlog","AppChannel:"+DeviceUtils.getChannel());
        } catch(Exception e) {
            e.printStackTrace();
        }
        try {
            // Init failures are printed and swallowed, and installTinker runs afterwards in either
            // case.
            Bugly.init(AppActivityTracker.getApplication(), appId, disableBugly);
        } catch(Exception e) {
            e.printStackTrace();
        }
        Beta.installTinker();
    }

    public static void checkForUpgrade(Context activity) {
        // The upgrade check relies on what the helper's constructor does. No observer is attached,
        // so nothing is notified of the result.
        ApkUpgradeHelper apkUpgradeHelper = new ApkUpgradeHelper(activity);
        apkUpgradeHelper.setObserver(null);
    }
}
