package com.beltetor.purchase.demo.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.instrument.dictionary.mainpage.repository.MainPageRepository;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;

import java.util.List;

/**
 * Holds no state of its own; each call asks the MainPageRepository singleton again for its LiveData.
 */
public class MainPageContainerViewModel extends ViewModel {

    public LiveData<FingerResult<List<TipNavigation>>> getTipNavigations() {
        return MainPageRepository.getInstance().getTipNavigation();
    }
}
