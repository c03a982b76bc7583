/*
 * Lazily creates one shared repository that pairs the local search store with a Retrofit-generated
 * SearchApi client, then forwards keyword and series-search requests straight to that client. Each
 * query method returns the LiveData the API call produces, so callers observe the result rather
 * than wait for it. getInstance must run before any query method, because the client is created
 * only there.
 */
package com.beltetor.instrument.dictionary.search.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.search.bo.KeywordList;
import com.beltetor.instrument.dictionary.search.bo.LableProductSeriesSearchVO;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.instrument.dictionary.search.repository.loca.SearchLocalStorage;
import com.beltetor.instrument.dictionary.search.repository.webApi.SearchApi;

import java.util.List;

public class SearchRepository {

    private static SearchRepository instance;

    private static SearchLocalStorage searchLocalStorage;
    private static SearchApi searchApi;

    /**
     * On the first call the client is built from the shared RetrofitClient's Retrofit instance,
     * and later calls reuse that same instance.
     */
    public static SearchRepository getInstance() {
        if (instance == null) {
            instance = new SearchRepository();
            instance.searchLocalStorage = SearchLocalStorage.getInstance();
            instance.searchApi = RetrofitClient.getInstance().getRetrofit().create(SearchApi.class);
        }
        return instance;
    }

    public LiveData<FingerResult<KeywordList>> getKeywordList(Long categoryId){
        return searchApi.getKeyWords(categoryId);
    }

    /**
     * Takes the same query object as getSearchResult, but returns the page's initial label and
     * series payload rather than a plain list of series.
     */
    public LiveData<FingerResult<LableProductSeriesSearchVO>> getSearchResultInit(SeriesGeneralSearchQO seriesGeneralSearchQO){
        return searchApi.getSearchResultInit(seriesGeneralSearchQO);
    }

    public LiveData<FingerResult<List<Series>>> getSearchResult(SeriesGeneralSearchQO seriesGeneralSearchQO){
        return searchApi.getSearchResult(seriesGeneralSearchQO);
    }



}
