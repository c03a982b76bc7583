/*
 * Retrofit call that fetches the default category as an RxJava Observable of a TuoResult envelope.
 */
package com.beltetor.solo.api.category;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CategoryApi {
    /**
     * Retrofit leaves a null selectCategoryId out of the query string.
     */
    @GET("/api/v1.0/common/defaultCategory")
    Observable<TuoResult<MusicalPreferencesBaseResponse>> getDefaultCategory(@Query("selectCategoryId") Long selectCategoryId);
}
