package com.beltetor.social.auth.user;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.c_2;

public interface WeiboUserService {

    /**
     * Resolved against BASE_URL; access_token and uid are sent as query parameters.
     */
    @GET(WeiboApiConstants.USER_SHOW_PATH)
    c_2<String> showUser(@Query("access_token") String accessToken, @Query("uid") String uid);

}
