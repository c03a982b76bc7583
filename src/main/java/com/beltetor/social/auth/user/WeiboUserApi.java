/*
 * Lazily created singleton that fetches Weibo user profiles. The constructor builds a Retrofit
 * instance rooted at the Weibo API base URL. getUserService creates the WeiboUserService proxy on
 * first use, and fetchUserInfo returns that proxy's Observable of the raw response body as a
 * String.
 */
package com.beltetor.social.auth.user;

import com.beltetor.social.wxapi.net.RetrofitClient;

import retrofit2.Retrofit;

import rx.Observable;

public class WeiboUserApi {

    public final static String TAG = "a";

    private static volatile WeiboUserApi instance;

    private WeiboUserService userService;

    private Retrofit retrofit;

    public WeiboUserApi() {
        retrofit= RetrofitClient.getInstance().createRetrofit(WeiboApiConstants.getBaseUrl());
    }


    public static WeiboUserApi getInstance() {
        if (instance == null) {
            synchronized (WeiboUserApi.class) {
                if (instance == null) {
                    instance = new WeiboUserApi();
                }
            }
        }
        return instance;
    }


    public Observable<String> fetchUserInfo(String accessToken, String uid) {
        return getUserService().showUser(accessToken, uid);
    }

    /**
     * Creates the proxy on the first call and reuses it afterwards.
     */
    public WeiboUserService getUserService() {
        if (userService == null) {
            userService = retrofit.create(WeiboUserService.class);
        }
        return userService;
    }

}
