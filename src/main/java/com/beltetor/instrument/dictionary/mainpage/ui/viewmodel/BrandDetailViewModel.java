/*
 * Exposes brand detail and brand series lookups to the UI, each handed straight to the
 * MainPageRepository singleton, plus a holder for the current series query object. The two lookups
 * return the repository's LiveData as is, with no mapping or caching in this class.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.mainpage.bo.BrandDetail;
import com.beltetor.instrument.dictionary.mainpage.qo.BrandDetailSeriesQO;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;

import java.util.List;

public class BrandDetailViewModel extends ViewModel {

    /**
     * Starts with no value, so observers see nothing until a caller sets or posts a query object
     * through the getter.
     */
    private MutableLiveData<BrandDetailSeriesQO> brandDetailSeriesQOLiveData=new MutableLiveData<>();

    public MutableLiveData<BrandDetailSeriesQO> getBrandDetailSeriesQOLiveData() {
        return brandDetailSeriesQOLiveData;
    }

    public LiveData<FingerResult<BrandDetail>> getBrandDetail(Long brandId, Long categoryId) {
        return MainPageRepository.getInstance().getBrandDetail(brandId, categoryId);
    }

    public LiveData<FingerResult<List<Series>>> getBrandDetailSeriesList(final BrandDetailSeriesQO qo) {
        return MainPageRepository.getInstance().getBrandDetailSeriesList(qo);
    }
}
