/*
 * Retrofit endpoints for the quick-know class block. Both take the current category id as a query
 * parameter and emit the class, wrapped in TuoResult, as an rx Observable.
 */
package com.beltetor.solo.quick_know.enterance.data.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface QuickKnowApi {

    @GET("/api/v1.0/learning/home/quick/know/classes")
    Observable<TuoResult<QuickKnowClassResponse>> getClasses(@Query("categoryId") long categoryId);

    @GET("/api/v1.0/learning/home/quick/know/class/change")
    Observable<TuoResult<QuickKnowClassResponse>> getClassChange(@Query("categoryId") long categoryId);
}
