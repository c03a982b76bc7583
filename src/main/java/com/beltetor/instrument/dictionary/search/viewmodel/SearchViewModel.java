/*
 * Gives the search screen two LiveData streams for the same query object, both taken directly from
 * the shared SearchRepository instance. The initial call yields a LableProductSeriesSearchVO and
 * the follow-up call yields a plain list of Series. The ViewModel holds no fields, so any caching
 * or paging state belongs to the repository.
 */
package com.beltetor.instrument.dictionary.search.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.search.bo.LableProductSeriesSearchVO;
import com.beltetor.instrument.dictionary.search.qo.SeriesGeneralSearchQO;
import com.beltetor.instrument.dictionary.search.repository.SearchRepository;

import java.util.List;

public class SearchViewModel extends ViewModel {

    public LiveData<FingerResult<LableProductSeriesSearchVO>> getSearchResultInit(SeriesGeneralSearchQO seriesGeneralSearchQO) {
        return SearchRepository.getInstance().getSearchResultInit(seriesGeneralSearchQO);
    }

    public LiveData<FingerResult<List<Series>>> getSearchResult(SeriesGeneralSearchQO seriesGeneralSearchQO) {
        return SearchRepository.getInstance().getSearchResult(seriesGeneralSearchQO);
    }
}
