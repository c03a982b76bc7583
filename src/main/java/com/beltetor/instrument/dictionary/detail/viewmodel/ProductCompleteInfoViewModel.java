/*
 * Exposes product complete-info loading to the UI by forwarding the query object to the shared
 * SeriesDetailRepository singleton. It keeps no state of its own, so each call returns whatever
 * LiveData the repository produces.
 */
package com.beltetor.instrument.dictionary.detail.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.qo.GetProductCompleteInfosByIdsQO;
import com.beltetor.instrument.dictionary.detail.repository.SeriesDetailRepository;

import java.util.List;

public class ProductCompleteInfoViewModel extends ViewModel {

    public LiveData<FingerResult<List<ProductCompleteInfoVO>>> getSeriesComleteInfo(GetProductCompleteInfosByIdsQO params) {
        return SeriesDetailRepository.getInstance().getSeriesComleteInfo(params);
    }
}
