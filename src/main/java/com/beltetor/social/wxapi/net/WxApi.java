package com.beltetor.social.wxapi.net;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.c_2;

public interface WxApi {

    @GET(value = ApiConstants.ACCESS_TOKEN_PATH)
    c_2<String> getAccessToken(@Query(value = "appId") String appId, @Query(value = "secret") String secret, @Query(value = "code") String code);

    @GET(value = ApiConstants.USER_INFO_PATH)
    c_2<String> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

}
