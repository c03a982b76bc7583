/*
 * Retrofit interface for series detail and collection requests. Retrofit generates the
 * implementation, and each method maps to one HTTP call whose result comes back as LiveData of
 * FingerResult. Each path starts with "/", so Retrofit resolves it from the host root of the base
 * URL and drops any path segments the base URL has.
 */
package com.beltetor.instrument.dictionary.detail.repository.webApi;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.qo.GetProductCompleteInfosByIdsQO;
import com.beltetor.instrument.dictionary.detail.qo.PostCollectionSeriesQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SeriesDetailApi {
    /**
     * {seriesId} is filled from the path argument, and userId is appended as a query parameter.
     * Retrofit omits a query parameter whose value is null.
     */
    @GET("/instruments-dictionary/series/{seriesId}")
    LiveData<FingerResult<SeriesVO>> getSeriesVo(@Path("seriesId") Long seriesId, @Query("userId") Long userId);

    /**
     * product complete info
     */
    @POST("/instruments-dictionary/product/get_by_ids")
    LiveData<FingerResult<List<ProductCompleteInfoVO>>> getSeriesComleteInfo(@Body GetProductCompleteInfosByIdsQO req);

    /**
     * Takes only the series id, so the result does not depend on which user asks.
     */
    @GET("/instruments-dictionary/product/simple_info/get_by_series/{seriesId}")
    LiveData<FingerResult<List<ProductSimpleInfo>>> getSeriesSimpleInfo(@Path("seriesId") Long seriesId);

    /**
     * Shares its path with the DELETE below, and the HTTP method decides whether the collection
     * entry is added or removed. Here the ids travel in the JSON body.
     */
    @POST("/instruments-dictionary/series/collection")
    LiveData<FingerResult<Boolean>> postCollection(@Body PostCollectionSeriesQO req);

    @DELETE("/instruments-dictionary/series/collection")
    LiveData<FingerResult<Boolean>> deleteCollection(@Query("productSeriesId") Long productSeriesId, @Query("userId") Long userId);
}
