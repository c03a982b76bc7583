/*
 * Singleton wrapper that owns the Retrofit built from the ApiConstants base URL and exposes the
 * token and profile requests as Observables. The WxApi proxy is created on first use.
 */
package com.beltetor.social.wxapi.net;

import retrofit2.Retrofit;

import rx.Observable;

public class WxApiManager {

    public static final String EMPTY = "";

    private Retrofit retrofit;

    public static WxApiManager getInstance() {
        if (WxApiManager.instance == null) {
            synchronized (WxApiManager.class) {
                if (WxApiManager.instance == null) {
                    WxApiManager.instance = new WxApiManager();
                }
            }
        }
        return WxApiManager.instance;
    }

    private static WxApiManager instance;

    /**
     * WxApiManager
     */
    public WxApiManager() {
        // The base URL is read once here, so later changes to ApiConstants.DEBUG do not affect an
        // existing instance.
        retrofit = RetrofitClient.getInstance().createRetrofit(ApiConstants.getBaseUrl());
    }

    public Observable<String> requestAccessToken(String appId, String secret, String code) {
        // Returns a cold Observable; the request is sent only when a caller subscribes.
        return getApi().getAccessToken(appId, secret, code);
    }

    public Observable<String> requestUserInfo(String accessToken, String openId) {
        return getApi().getUserInfo(accessToken, openId);
    }

    private WxApi api;

    public WxApi getApi() {
        if(api==null){
            api = retrofit.create(WxApi.class);
        }
        return api;
    }
}
