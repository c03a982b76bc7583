/*
 * Declares the Retrofit endpoints for the search screen: one GET for keywords filtered by
 * category, and two POSTs that send the same query object as the request body. Each call returns
 * LiveData wrapping a FingerResult, so the Retrofit instance that creates this interface must have
 * a call adapter that produces LiveData.
 */
package com.beltetor.instrument.dictionary.search.repository.webApi;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.search.bo.KeywordList;
import com.beltetor.instrument.dictionary.search.bo.LableProductSeriesSearchVO;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * A null categoryId leaves the parameter out of the URL, because Retrofit skips null query
     * values.
     */
    @GET("/instruments-dictionary/search/keywords")
    LiveData<FingerResult<KeywordList>> getKeyWords(@Query("categoryId") Long categoryId);

    @POST("/instruments-dictionary/search/series/page_init")
    LiveData<FingerResult<LableProductSeriesSearchVO>> getSearchResultInit(@Body SeriesGeneralSearchQO seriesGeneralSearchQO);

    @POST("/instruments-dictionary/search/series/general")
    LiveData<FingerResult<List<Series>>> getSearchResult(@Body SeriesGeneralSearchQO seriesGeneralSearchQO);

}
