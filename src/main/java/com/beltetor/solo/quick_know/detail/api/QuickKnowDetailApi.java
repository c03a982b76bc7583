/*
 * Wraps the Retrofit call that fetches a quick-know class detail by id and returns the raw
 * TuoResult observable. A new service proxy is created from RetrofitClient's Retrofit on every
 * call.
 */
package com.beltetor.solo.quick_know.detail.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.quick_know.detail.api.service.ClassInfoService;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;

import rx.Observable;

public class QuickKnowDetailApi {
    public static Observable<TuoResult<QuickKnowResourceInfoResponse>> getDetail(long id) {
        return RetrofitClient.getRetrofit().create(ClassInfoService.class).getClassInfo(id);
    }
}
