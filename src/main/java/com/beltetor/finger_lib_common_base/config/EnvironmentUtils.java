/*
 * Tracks which of three server environments the app uses and derives server addresses from it. The
 * current name is chosen once at class load, from a saved preference on test devices and fixed to
 * online otherwise, and setServer changes and saves it. Host lookups forward to the delegate
 * installed in the shared EnvConfigProxy. It also reads third-party keys from the application's
 * manifest meta-data, falling back to given defaults.
 */
package com.beltetor.finger_lib_common_base.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.beltetor.library.AppActivityTracker;

import java.io.File;

/**
 * 线上环境 与 非线上环境（主要是测试环境） 的问题
 */
public class EnvironmentUtils {

    public static final String TAG = "EnvironmentUtils";

    /**
     * Preference key holding the saved environment name; read at class load on test devices and
     * written by setServer.
     */
    public static final String KEY_SERVER = "EnvironmentUtils.key_server";

    public static final String ENV_STABLE = "Stable环境";
    public static final String ENV_PREVIEW = "预发环境";
    public static final String ENV_ONLINE = "线上环境";

    /**
     * Every host getter reads through this shared proxy.
     */
    private static EnvConfigProxy serverConfig = EnvConfigProxy.getInstance();

    /**
     * get method of preference
     */
    public static synchronized String getPreference(String key, String def) {

        Context ctx = AppActivityTracker.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, def);
    }

    /**
     * A device counts as a test device when a BelteTor directory exists at the root of external
     * storage.
     */
    public static final boolean isTestDevice() {
        return hasBelteTorDir();
    }

    private static final boolean hasBelteTorDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BelteTor").exists();
    }

    /**
     * Evaluated once at class load: test devices restore the saved name (stable when none is
     * saved), all others use online. A saved value matching none of the three names falls to each
     * switch's default branch.
     */
    private static String currentEnv = isTestDevice() ? getPreference(KEY_SERVER, ENV_STABLE) : ENV_ONLINE;

    public @interface SERVER {
    }

    @SERVER
    public static String getServerEnv() {
        return currentEnv;
    }

    /**
     * Switches to the given environment (one of the three names) and saves the choice, so the
     * host getters answer with the new host at once and after a restart on a test device.
     * Callers rebuild their HTTP clients afterwards.
     */
    public static synchronized void setServer(@SERVER String env) {
        // Unknown names leave both the current environment and the saved value unchanged.
        String normalized = normalizeEnv(env);
        if (normalized == null) {
            return;
        }
        currentEnv = normalized;
        Context ctx = AppActivityTracker.getApplication();
        // apply saves in the background without blocking the caller.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(KEY_SERVER, normalized).apply();
    }

    public static final boolean isStableEnv() {
        // True only for the stable name; preview, online and unrecognized names all give false.
        switch (currentEnv) {
            case ENV_STABLE:
                return true;
            case ENV_PREVIEW:
            case ENV_ONLINE:
                return false;
            default:
                return false;
        }
    }

    /**
     * 服务器地址／域名
     */
    public static final String getServerHost() {
        // Returns the delegate's URL for the current environment, or null for an unrecognized
        // name.
        switch (currentEnv) {
            case ENV_ONLINE:
                return serverConfig.getWwwUrl();
            case ENV_PREVIEW:
                return serverConfig.getPreviewUrl();
            case ENV_STABLE:
                return serverConfig.getStableUrl();
            default:
                return null;
        }
    }

    /**
     * 服务器地址／域名(带有http://协议)
     */
    public static final String getServerUrl() {
        String serverHost;
        switch (currentEnv) {
            case ENV_ONLINE:
                serverHost = serverConfig.getWwwUrl();
                break;
            case ENV_PREVIEW:
                serverHost = serverConfig.getPreviewUrl();
                break;
            case ENV_STABLE:
                serverHost = serverConfig.getStableUrl();
                break;
            default:
                serverHost = null;
                break;
        }
        if (!serverHost.startsWith("http")) {
            serverHost = "http://" + serverHost;
        }
        return serverHost;
    }

    @SERVER
    public static final String normalizeEnv(String env) {
        // Maps an exact match to its constant and anything else to null, which setServer treats as
        // a rejection.
        switch (env) {
            case ENV_STABLE:
                return ENV_STABLE;
            case ENV_PREVIEW:
                return ENV_PREVIEW;
            case ENV_ONLINE:
                return ENV_ONLINE;
            default:
                return null;
        }
    }

    public static final String[] getEnvNames() {
        // A new array on each call, ordered stable, preview, online.
        return new String[]{ENV_STABLE, ENV_PREVIEW, ENV_ONLINE};
    }


    // -----------------------------------功能性配置，请注意啊---------------------------------------- //

    private static final boolean isStableEnvironment() {
        return EnvironmentUtils.isStableEnv();
    }

    public static String getImageServer(){
        // The stable environment uses its own media base; preview and online share the other.
        if (isStableEnvironment()){
            return "https://devmedia.stable.fingerapp.cn/";
        }else {
            return "https://image.finger66.com/";
        }
    }

    // -----------------------------------第三方配置---------------------------------------- //

    /**
     * Third-party ids and keys come from the application's manifest meta-data (the build puts
     * them there); a missing entry gives def.
     */
    public static String getMetaData(String name, String def) {
        Context ctx = AppActivityTracker.getApplication();
        if (ctx == null) {
            return def;
        }
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(name)) {
                return def;
            }
            Object value = metaData.get(name);
            // Non-string entries are converted with String.valueOf, so an integer 42 comes back as
            // "42".
            return value == null ? def : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static String getWechatAppId() {
        return getMetaData("com.beltetor.solo.WECHAT_APP_ID", "");
    }

    public static String getAmapApiKey() {
        return getMetaData("com.amap.api.v2.apikey", "");
    }

    public static String getConfigI() {
        return getMetaData("com.beltetor.solo.CONFIG_I", "");
    }

    public static String getConfigJ() {
        return getMetaData("com.beltetor.solo.CONFIG_J", "");
    }

    /**
     * The QQ Connect app id.
     */
    public static String getConfigK() {
        return getMetaData("com.beltetor.solo.CONFIG_K", "");
    }

    public static String getConfigL() {
        return getMetaData("com.beltetor.solo.CONFIG_L", "");
    }

    /**
     * The IM SDK app id, a number ("0" when none is set).
     */
    public static String getConfigO() {
        // Falls back to "0", unlike the others, which fall back to an empty string.
        return getMetaData("com.beltetor.solo.CONFIG_O", "0");
    }

    public static String getConfigP() {
        return getMetaData("com.beltetor.solo.CONFIG_P", "");
    }

    /**
     * The analytics (Sensors) receiving address: the collector on the app's own server.
     */
    public static String getWebHost() {
        // In the stable environment this gives the stable host followed by /sa?project=default;
        // elsewhere the project is production.
        return getServerHost() + "/sa?project=" + getImageHost();
    }

    /**
     * The analytics (Sensors) project.
     */
    public static String getImageHost() {
        return isStableEnv() ? "default" : "production";
    }

    /**
     * Default prefix for relative picture paths before the server's service config names one.
     */
    public static String getImageBaseUrl() {
        return getImageServer();
    }

    /**
     * The mall pages on the H5 host.
     */
    public static String getMallUrl() {
        return getServerUrl() + "/mall/";
    }
}
