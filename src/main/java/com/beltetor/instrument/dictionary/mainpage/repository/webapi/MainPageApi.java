/*
 * Declares the main-page HTTP endpoints for Retrofit, which turns each method into a request.
 * @Path values fill the URL placeholders, @Query values become query parameters, and the @Body
 * object is serialized by the configured converter. Every method returns LiveData wrapping a
 * FingerResult, which needs a matching call adapter on the Retrofit instance.
 */
package com.beltetor.instrument.dictionary.mainpage.repository.webapi;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.bo.BrandDetail;
import com.beltetor.instrument.dictionary.mainpage.bo.NavigationDetail;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;
import com.beltetor.instrument.dictionary.mainpage.qo.BrandDetailSeriesQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MainPageApi {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path part of the base URL.
     */
    @GET("/instruments-dictionary/main_page/tip_navigation")
    LiveData<FingerResult<List<TipNavigation>>> getTipNavigation();

    @GET("/instruments-dictionary/main_page/{navigationId}")
    LiveData<FingerResult<NavigationDetail>> getNavigationDetail(@Path(value = "navigationId") Long navigationId);

    @GET("/instruments-dictionary/brand/category/{categoryId}")
    LiveData<FingerResult<List<Brand>>> getBrands(@Path(value = "categoryId") Long categoryId);

    /**
     * Retrofit leaves out query parameters whose value is null, so a null categoryId sends the
     * request without that parameter.
     */
    @GET("/instruments-dictionary/series/collection")
    LiveData<FingerResult<List<Series>>> getMyCollect(@Query(value = "categoryId") Long categoryId, @Query(value = "userId") Long userId,
                                                      @Query(value = "pageIndex") Integer pageIndex, @Query(value = "pageSize") Integer pageSize);

    @GET("/instruments-dictionary/brand/detail_page")
    LiveData<FingerResult<BrandDetail>> getBrandDetail(@Query(value = "categoryId") Long categoryId, @Query(value = "brandId") Long brandId);

    @POST("/instruments-dictionary/brand/detail_page/series_list")
    LiveData<FingerResult<List<Series>>> getBrandDetailSeriesList(@Body BrandDetailSeriesQO qo);
}
