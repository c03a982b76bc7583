package com.beltetor.solo.weex.fragment;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.weex.fragment.dto.WeexUrlResponse;

import rx.b.o;
import rx.f.c;
import rx.i_2;

public class WeexUrlRepository {
    public static void fetchWeexUrl(Long weexId, i_2<WeexUrlResponse> subscriber) {
        // weexId fills the path of WeexApi.fetchWeexConf.
        RetrofitClient.getRetrofit().a(WeexApi.class)
                .fetchWeexConf(weexId)
                .d(c.e())
                .a(rx.a.b.a.a())
                .l(new o<TuoResult<WeexUrlResponse>, Boolean>() {
                    @Override
                    public Boolean a(TuoResult<WeexUrlResponse> tuoResult) {
                        // Returns true only when the result carries a non-null getRes().
                        return tuoResult.getRes() != null;
                    }
                })
                .r(new o<TuoResult<WeexUrlResponse>, WeexUrlResponse>() {
                    @Override
                    public WeexUrlResponse a(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        // Unwraps TuoResult so the subscriber receives the WeexUrlResponse itself.
                        return weexUrlResponseTuoResult.getRes();
                    }
                })
                .b(subscriber);
    }
}
