package com.beltetor.purchase.demo.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.purchase.demo.repository.TipRepository;
import com.beltetor.purchase.demo.bo.TipNavigation;

import java.util.List;

/**
 * Holds no state of its own; each call asks the TipRepository singleton again for its LiveData.
 */
public class MainPageContainerViewModel extends ViewModel {

    public LiveData<FingerResult<List<TipNavigation>>> getTipNavigations() {
        return TipRepository.getInstance().getTipNavigations();
    }
}
