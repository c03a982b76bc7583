/*
 * Declares the Retrofit GET endpoint for quick-know class info. The id goes out as the query
 * parameter "id", and the wrapped response arrives as an RxJava observable.
 */
package com.beltetor.solo.quick_know.detail.api.service;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ClassInfoService {
    @GET("/api/v1.0/learning/home/quick/know/class/info")
    Observable<TuoResult<QuickKnowResourceInfoResponse>> getClassInfo(@Query(value = "id") long id);
}
