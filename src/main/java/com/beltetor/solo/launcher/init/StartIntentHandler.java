/*
 * Turns the Intent that launched the app into the activity to open next. It tries its sources in a
 * fixed order: a notification intent carried as a parcelable extra, then SplashFragment's parser,
 * then SchemeFilterActivity, then a deep link built from the data URI. The first non-null result
 * is what checkStartIntent starts. It also keeps the last seen version code in preferences to
 * detect the first launch after an upgrade.
 */
package com.beltetor.solo.launcher.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.launcher.SplashFragment;
import com.beltetor.solo.router.SchemeFilterActivity;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.utils.DeepLinkUtils;

/**
 * 解析Intent
 */
public class StartIntentHandler {

    public final static String versionCodeKey = "PREF_KEY_APP_VERSION_CODE";
    public final static String startIntentKey = "KEY_START_INTENT";

    /**
     * 是否是升级后的第一次启动
     */
    public final static boolean isFirstLaunchAfterUpgrade() {
        // The method writes as well as reads, so only the first caller after an upgrade sees true.
        // Example: stored 0 and current 120 gives true and stores 120; the next call compares 120
        // with 120 and gives false. With the default of 0, a fresh install also counts.
        boolean isUpgrade = false;
        int savedVersionCode = AppPreferences.getDefaultInt(versionCodeKey, 0);
        int curVersionCode = DeviceUtils.getVersionCode();
        // The comparison is strict, so a downgrade leaves the stored code unchanged and returns
        // false.
        if (curVersionCode > savedVersionCode) {
            isUpgrade = true;
            AppPreferences.setDefaultInt(versionCodeKey, curVersionCode);
        }
        return isUpgrade;
    }

    public static void checkStartIntent(Context mContext, Intent intent) {
        Logger2.debug("TAG_START", "UtilsStart->checkStartIntent ");
        if (intent != null) {
            Intent startIntent = parseIntent(mContext, intent);
            if (startIntent != null) {
                mContext.startActivity(startIntent);
            }
        }
    }

    private final static Intent parseIntent(Context context, Intent data) {
        Logger2.debug("TAG_START", "UtilsStart->parseIntent ");
        Intent retIntent = null;
        if (data != null) {
            try {
                // The notification intent from the extra is used only after restrictToOwnPackage
                // accepts it. Otherwise the next source is tried.
                retIntent = restrictToOwnPackage(context, getNotifyIntent(data));
                if (retIntent != null) {
                    return retIntent;
                }
                retIntent = SplashFragment.parseIntent(data);
                if (retIntent != null) {
                    return retIntent;
                }

                retIntent = SchemeFilterActivity.resolveSchemeIntent(context, data);
                if (retIntent == null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Logger2.debug("TAG_START", "SplashFragment->parseIntent " +
                                        "sampleapp://" + "协议启动" + uri.toString()
                        );
                        retIntent = DeepLinkUtils.getIntentByUrl(uri.toString(), context);
                        if (retIntent != null) {
                            return retIntent;
                        }
                    }
                } else {
                    return retIntent;
                }
            } catch (Throwable e) {
                Logger2.debug("TAG_START", "SplashFragment->parseIntent " + e
                                .getCause());
            }
        }
        return retIntent;
    }

    /**
     * Resolves the intent through PackageManager and returns null if no activity matches or the
     * match belongs to another package. Otherwise it pins the resolved component so the intent
     * cannot resolve elsewhere, and clears all four URI-grant flags so that starting it grants no
     * URI access.
     */
    private static Intent restrictToOwnPackage(Context context, Intent target) {
        if (target == null) {
            return null;
        }
        ComponentName component = target.resolveActivity(context.getPackageManager());
        if (component == null || !context.getPackageName().equals(component.getPackageName())) {
            return null;
        }
        target.setComponent(component);
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return target;
    }

    /**
     * The intent must be non-null, since hasExtra is called on it directly. The method returns the
     * parcelable extra, or null when the key is absent.
     */
    public static Intent getNotifyIntent(Intent intent) {
        if (intent.hasExtra("EXTRA_NOTIFY_INTENT")) {
            return intent.getParcelableExtra("EXTRA_NOTIFY_INTENT");
        }
        return null;
    }
}
