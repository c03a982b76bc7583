package com.beltetor.solo.plugin.pro.class_guide.a;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.plugin.pro.class_guide.a.a.VipHeadMasterService;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

import rx.Observable;

public class VipHeadMasterApi {
    /**
     * Creates a fresh service proxy from the shared Retrofit instance on every call; the request
     * is built by the returned Observable, not here.
     */
    public static Observable<TuoResult<VipHeadMasterResponse>> fetchHeadMaster(long userId, long categoryId, long planId) {
        return RetrofitClient.getRetrofit().create(VipHeadMasterService.class)
                .fetchHeadMaster(userId, categoryId, planId);
    }
}
