/*
 * Retrofit interface for the two GET calls used at login, each returning the raw response as an
 * Observable of String.
 */
package com.beltetor.social.wxapi.net;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WxApi {

    /**
     * The path already carries grant_type, so Retrofit appends appid, secret and code after it
     * with '&'.
     */
    @GET(value = ApiConstants.ACCESS_TOKEN_PATH)
    Observable<String> getAccessToken(@Query(value = "appid") String appId, @Query(value = "secret") String secret, @Query(value = "code") String code);

    @GET(value = ApiConstants.USER_INFO_PATH)
    Observable<String> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

}
