/*
 * Shares a selected SeriesVO between observers and forwards series loading and collection add or
 * remove calls to SeriesDetailRepository. select writes into the one MutableLiveData that
 * getSeriesVo exposes as read-only LiveData, so every observer sees each selection.
 */
package com.beltetor.instrument.dictionary.detail.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.detail.bo.SeriesVO;
import com.beltetor.instrument.dictionary.detail.qo.PostCollectionSeriesQO;
import com.beltetor.instrument.dictionary.detail.repository.SeriesDetailRepository;

public class SeriesViewModel extends ViewModel {
    private final MutableLiveData<SeriesVO> seriesVOLiveData = new MutableLiveData<SeriesVO>();

    public void select(SeriesVO seriesVo) {
        // LiveData.setValue must be called on the main thread, so select is only for main-thread
        // callers.
        seriesVOLiveData.setValue(seriesVo);
    }

    public LiveData<SeriesVO> getSeriesVo() {
        return seriesVOLiveData;
    }

    /**
     * The three repository calls hold no state here and return the repository's LiveData
     * unchanged.
     */
    public LiveData<FingerResult<SeriesVO>> getSeries(Long categoryId, Long seriesId) {
        return SeriesDetailRepository.getInstance().getSeriesVO(categoryId, seriesId);
    }

    public LiveData<FingerResult<Boolean>> postCollectionSeries(PostCollectionSeriesQO qo) {
        return SeriesDetailRepository.getInstance().postCollectionSeriesQO(qo);
    }

    public LiveData<FingerResult<Boolean>> deleteCollectionSeries(Long seriesId, Long userId) {
        return SeriesDetailRepository.getInstance().deleteCollectionSeries(seriesId, userId);
    }
}
