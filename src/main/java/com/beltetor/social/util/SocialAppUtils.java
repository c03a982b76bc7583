package com.beltetor.social.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查询手机上是否装了微信、QQ、微博
 */
public final class SocialAppUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String[] QQ = {"com.tencent.mobileqq", "com.tencent.qqlite", "com.tencent.tim"};
    private static final String WEIBO = "com.sina.weibo";

    private SocialAppUtils() {
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    public static boolean isQqInstalled(Context context) {
        for (String pkg : QQ) {
            if (isInstalled(context, pkg)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, WEIBO);
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
