/*
 * Retrofit endpoint that fetches, as an Rx Observable, the Weex config for one id placed in the
 * path.
 */
package com.beltetor.solo.weex.fragment;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.weex.fragment.dto.WeexUrlResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface WeexApi {

    @GET("/api/v1.0/weex/{weexId}/conf")
    Observable<TuoResult<WeexUrlResponse>> fetchWeexConf(
            @Path("weexId") Long weexId);
}
