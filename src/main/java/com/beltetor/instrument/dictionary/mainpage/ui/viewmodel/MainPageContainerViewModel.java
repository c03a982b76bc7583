/*
 * Supplies the tip navigation list to the page container by returning the MainPageRepository
 * singleton's LiveData directly, with no transformation, so each call gets whatever LiveData the
 * repository hands back.
 */
package com.beltetor.instrument.dictionary.mainpage.ui.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;

import java.util.List;

public class MainPageContainerViewModel extends ViewModel {

    public LiveData<FingerResult<List<TipNavigation>>> getNavigationList() {
        return MainPageRepository.getInstance().getTipNavigation();
    }
}
