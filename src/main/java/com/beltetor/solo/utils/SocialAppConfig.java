package com.beltetor.solo.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

/**
 * 第三方登录/分享的应用配置。id 与 key 都取自清单的 meta-data（由构建写入），没有时为空串。
 */
public class SocialAppConfig {

    /**
     * 可调试的构建（debuggable）
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getQqAppId() {
        return EnvironmentUtils.getConfigK();
    }

    public static String getQqAppKey() {
        return EnvironmentUtils.getMetaData("com.beltetor.solo.QQ_APP_KEY", "");
    }

    public static String getWxAppId() {
        return EnvironmentUtils.getWechatAppId();
    }

    public static String getWxAppSecret() {
        return EnvironmentUtils.getMetaData("com.beltetor.solo.WECHAT_APP_SECRET", "");
    }
}
