/*
 * Retrofit endpoint that fetches the A/B test config for a user id as an RxJava Observable of
 * TuoResult.
 */
package com.beltetor.solo.ab;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.ab.dto.ABTestConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ABTestApi {
    @GET("/api/v1.0/getAbTestConf")
    Observable<TuoResult<ABTestConfig>> fetchAbTestConfig(@Query("userId") long userId);
}
