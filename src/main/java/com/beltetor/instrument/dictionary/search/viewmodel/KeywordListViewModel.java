/*
 * Passes a type id straight to the shared SearchRepository instance and returns its LiveData of
 * the keyword list; the ViewModel keeps no state of its own.
 */
package com.beltetor.instrument.dictionary.search.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.search.bo.KeywordList;
import com.beltetor.instrument.dictionary.search.repository.SearchRepository;

public class KeywordListViewModel extends ViewModel {

    public LiveData<FingerResult<KeywordList>> getKeywordList(long typeId) {
        return SearchRepository.getInstance().getKeywordList(typeId);
    }
}
