/*
 * Fetches a page of the user's collected series by unpacking the query object into category id,
 * user id, page index and page size for the MainPageRepository singleton. The query must be
 * non-null; its fields are passed on unchanged.
 */
package com.beltetor.instrument.dictionary.mainpage.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.compare.qo.GetMyCollectQO;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;

import java.util.List;

public class MyCollectViewModel extends ViewModel {
    public LiveData<FingerResult<List<Series>>> getMyCollect(GetMyCollectQO getMyCollectQO) {

        return MainPageRepository.getInstance().getMyCollect(getMyCollectQO.getCategoryId(),getMyCollectQO.getUserId(),getMyCollectQO.getPageIndex(),
                getMyCollectQO.getPageSize());
    }
}
