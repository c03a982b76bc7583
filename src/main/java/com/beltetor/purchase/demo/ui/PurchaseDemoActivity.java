/*
 * An Android screen registered under a router path: onCreate sets the layout and gets a
 * MainPageContainerViewModel, and each click subscribes to that view model's tip-navigation
 * LiveData and logs whether the delivered result succeeded or failed. onCreate must run before
 * onClicked, which uses the view model it stores.
 */
package com.beltetor.purchase.demo.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_common_base.BaseActivity;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.purchase.R;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;
import com.beltetor.purchase.demo.viewmodel.MainPageContainerViewModel;

import java.util.List;

@Route(path = "/purchase/demo")
public class PurchaseDemoActivity extends BaseActivity {

    MainPageContainerViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_demo);

        // The provider is scoped to this activity, so the same view model instance is returned
        // again after a configuration change; the factory is built from the application held by
        // AppActivityTracker.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppActivityTracker.getApplication())).get(MainPageContainerViewModel.class);
    }

    public void onClicked(View view) {
        // Each click adds another observer bound to this activity's lifecycle.
        viewModel.getTipNavigations().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The Observer is raw, so the value arrives as Object and is cast to the result
                // type.
                handleResult((FingerResult<List<TipNavigation>>) o);
            }

            public void handleResult(@Nullable FingerResult<List<TipNavigation>> result) {
                // A result that reports neither success nor failure logs nothing.
                if(result.isSuccess()){
                    Log.e("xxh","Success");
                }
                else if(result.isFailure()){
                    Log.e("xxh","Failure");
                }
            }
        });
    }
}
