/*
 * Retrofit interface: showUser sends GET 2/users/show.json with access_token and uid as query
 * parameters.
 */
package com.beltetor.social.auth.user;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeiboUserService {

    @GET(WeiboApiConstants.USER_SHOW_PATH)
    Observable<String> showUser(@Query("access_token") String accessToken, @Query("uid") String uid);

}
