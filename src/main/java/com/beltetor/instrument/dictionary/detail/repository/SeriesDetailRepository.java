/*
 * Lazily created singleton that wraps the Retrofit proxy for SeriesDetailApi. Each method forwards
 * its arguments to one API call and returns that call's LiveData as is, with no caching or
 * mapping. Instances must come from getInstance, because only that method assigns demoApi.
 */
package com.beltetor.instrument.dictionary.detail.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.bo.ProductSimpleInfo;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.qo.GetProductCompleteInfosByIdsQO;
import com.beltetor.instrument.dictionary.detail.qo.PostCollectionSeriesQO;
import com.beltetor.instrument.dictionary.detail.repository.webApi.SeriesDetailApi;

import java.util.List;

public class SeriesDetailRepository {
    private static SeriesDetailRepository instance;
    private SeriesDetailApi demoApi;

    /**
     * The first call builds the instance and creates the API proxy from RetrofitClient's shared
     * Retrofit. Every later call returns that same object.
     */
    public static SeriesDetailRepository getInstance() {
        if (instance == null) {
            instance = new SeriesDetailRepository();
            instance.demoApi = RetrofitClient.getInstance().getRetrofit().create(SeriesDetailApi.class);
        }
        return instance;
    }

    public LiveData<FingerResult<SeriesVO>> getSeriesVO(Long seriesId, Long userId) {
        return demoApi.getSeriesVo(seriesId, userId);
    }

    public LiveData<FingerResult<List<ProductCompleteInfoVO>>> getSeriesComleteInfo(GetProductCompleteInfosByIdsQO qo) {
        return demoApi.getSeriesComleteInfo(qo);
    }

    public LiveData<FingerResult<List<ProductSimpleInfo>>> getSeriesSimpleInfo(Long seriesId) {
        return demoApi.getSeriesSimpleInfo(seriesId);
    }

    /**
     * A successful post or delete yields a Boolean result, which DetailActivity reads only through
     * isSuccess.
     */
    public LiveData<FingerResult<Boolean>> postCollectionSeriesQO(PostCollectionSeriesQO qo) {
        return demoApi.postCollection(qo);
    }

    /**
     * Both ids are sent as query parameters, not in a body, to match the DELETE declared in the
     * API.
     */
    public LiveData<FingerResult<Boolean>> deleteCollectionSeries(Long productSeriesId, Long userId) {
        return demoApi.deleteCollection(productSeriesId, userId);
    }

}
