/*
 * Process-wide holder for the Weibo SDK objects and for the listeners that receive share and login
 * results. A caller stores the share API, SSO handler and listeners through the setters.
 * WeiboCallbackActivity later reads the share API and the PlatformListener back from this same
 * instance, so the setters must run before that activity is launched. Only the creation of the
 * instance is synchronized; the fields themselves are plain references.
 */
package com.beltetor.social.auth;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;

import java.util.List;

public class SocialConfig {

    /**
     * Volatile so the double-checked locking in getInstance hands a fully built object to other
     * threads.
     */
    private static volatile SocialConfig instance;

    private PlatformListener callback;

    private ShareResultListener listener;

    private SsoHandler ssoHandler;

    private IWeiboShareAPI weiboApi;

    /**
     * Stays Weibo until setPlatform changes it.
     */
    private Platform platform=Platform.Weibo;

    public static SocialConfig getInstance() {
        if (instance == null) {
            synchronized (SocialConfig.class) {
                if (instance == null) {
                    instance = new SocialConfig();
                }
            }
        }
        return instance;
    }

    public PlatformListener getCallback() {
        return callback;
    }

    public void setCallback(PlatformListener callback) {
        this.callback = callback;
    }

    public ShareResultListener getListener() {
        return listener;
    }

    public void setListener(ShareResultListener listener) {
        this.listener = listener;
    }

    /**
     * Scans the installed packages for the Weibo client's package name. It is static, so it never
     * touches the singleton. Returns false when the package list is null or empty.
     */
    public static boolean isWeiboInstalled(Application application) {
        List<PackageInfo> packageInfoList = application.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo packageInfo : packageInfoList) {
                if ("com.sina.weibo".equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public void setSsoHandler(SsoHandler ssoHandler) {
        this.ssoHandler = ssoHandler;
    }

    public IWeiboShareAPI getWeiboApi() {
        return weiboApi;
    }

    public void setWeiboApi(IWeiboShareAPI weiboApi) {
        this.weiboApi = weiboApi;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
