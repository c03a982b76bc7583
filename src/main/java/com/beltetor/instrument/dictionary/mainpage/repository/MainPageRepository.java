/*
 * Gives main-page screens one shared entry point to the main-page web API. getInstance builds the
 * singleton on first use and creates the Retrofit proxy for MainPageApi from the shared
 * RetrofitClient. Every other method is a one-line pass-through returning the API's LiveData.
 * Callers must go through getInstance: a plain new leaves mainPageApi null.
 */
package com.beltetor.instrument.dictionary.mainpage.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.instrument.dictionary.detail.bo.Series;
import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import com.beltetor.instrument.dictionary.mainpage.bo.BrandDetail;
import com.beltetor.instrument.dictionary.mainpage.bo.NavigationDetail;
import com.beltetor.instrument.dictionary.mainpage.bo.TipNavigation;
import com.beltetor.instrument.dictionary.mainpage.qo.BrandDetailSeriesQO;
import com.beltetor.instrument.dictionary.mainpage.repository.webapi.MainPageApi;

import java.util.List;

public class MainPageRepository {
    private static MainPageRepository instance;
    private MainPageApi mainPageApi;

    public static MainPageRepository getInstance() {
        if (instance == null) {
            instance = new MainPageRepository();
            // The proxy is created only once, because the null check skips this block on every
            // later call, which reuses it.
            instance.mainPageApi = RetrofitClient.getInstance().getRetrofit().create(MainPageApi.class);
        }
        return instance;
    }

    public LiveData<FingerResult<List<TipNavigation>>> getTipNavigation() {
        return mainPageApi.getTipNavigation();
    }

    public LiveData<FingerResult<NavigationDetail>> getNavigationDetail(Long navigationId) {
        return mainPageApi.getNavigationDetail(navigationId);
    }

    /**
     * The primitive long is boxed to Long for the API call, so a category id can never be null on
     * this path.
     */
    public LiveData<FingerResult<List<Brand>>> getBrands(long categoryId) {
        return mainPageApi.getBrands(categoryId);
    }

    /**
     * userId, pageIndex and pageSize are primitives boxed for the query, so only categoryId can
     * reach the API as null.
     */
    public LiveData<FingerResult<List<Series>>> getMyCollect(Long categoryId, long userId, int pageIndex, int pageSize) {
        return mainPageApi.getMyCollect(categoryId, userId, pageIndex, pageSize);
    }

    public LiveData<FingerResult<BrandDetail>> getBrandDetail(Long categoryId, Long brandId) {
        return mainPageApi.getBrandDetail(categoryId, brandId);
    }

    public LiveData<FingerResult<List<Series>>> getBrandDetailSeriesList(BrandDetailSeriesQO qo) {
        return mainPageApi.getBrandDetailSeriesList(qo);
    }
}
