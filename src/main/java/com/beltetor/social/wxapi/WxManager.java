/*
 * Process-wide holder shared between the code that starts WeChat requests and WXCallbackActivity.
 * Callers store the share listener, login listener and selected platform here, and the callback
 * activity reads them when the result arrives. It also lazily builds the SDK API object used to
 * check whether the WeChat app is installed.
 */
package com.beltetor.social.wxapi;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.beltetor.social.config.AppConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;

public class WxManager {

    private PlatformListener shareListener;

    private ShareResultListener loginListener;

    /**
     * Double-checked locking creates one instance on the first call.
     */
    public static WxManager getInstance() {
        if (WxManager.instance == null) {
            synchronized (WxManager.class) {
                if (WxManager.instance == null) {
                    WxManager.instance = new WxManager();
                }
            }
        }
        return WxManager.instance;
    }

    private static WxManager instance;

    public PlatformListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(PlatformListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareResultListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(ShareResultListener loginListener) {
        this.loginListener = loginListener;
    }

    private IWXAPI api;

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * When no API was supplied through setApi, one is created and registered with the configured
     * app id. With no app id configured, api stays null and the result is false.
     */
    public boolean isWxAppInstalled(Application application) {
        if (api == null) {
            String wxAppId = AppConfig.getInstance().getWxAppId();
            if (wxAppId != null) {
                api = WXAPIFactory.createWXAPI(application, wxAppId, true);
                api.registerApp(wxAppId);
            }
        }
        return api == null ? false : api.isWXAppInstalled();
    }

    private Platform platform;

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
