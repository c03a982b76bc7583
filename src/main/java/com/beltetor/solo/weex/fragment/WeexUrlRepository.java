/*
 * Fetches the Weex config for one id and delivers only its payload to the caller's Subscriber. The
 * request runs on the io scheduler. Because filter and map come after observeOn, both run on the
 * Android main thread. A result whose getRes() is null is turned into an IllegalStateException, so
 * it arrives at onError, not onNext.
 */
package com.beltetor.solo.weex.fragment;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.weex.fragment.dto.WeexUrlResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WeexUrlRepository {
    public static void fetchWeexUrl(Long weexId, Subscriber<WeexUrlResponse> subscriber) {
        RetrofitClient.getRetrofit().create(WeexApi.class)
                .fetchWeexConf(weexId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<TuoResult<WeexUrlResponse>, Boolean>() {
                    @Override
                    public Boolean call(TuoResult<WeexUrlResponse> tuoResult) {
                        // Signals an error when the result carries a null getRes().
                        if (tuoResult.getRes() == null) {
                            // Throwing inside filter ends the stream; WeexFragment's subscriber
                            // reacts by showing its error view.
                            throw new IllegalStateException("Empty weex url result");
                        }
                        return true;
                    }
                })
                .map(new Func1<TuoResult<WeexUrlResponse>, WeexUrlResponse>() {
                    @Override
                    public WeexUrlResponse call(TuoResult<WeexUrlResponse> weexUrlResponseTuoResult) {
                        // This cannot return null, because the filter above already rejected null
                        // payloads.
                        return weexUrlResponseTuoResult.getRes();
                    }
                })
                .subscribe(subscriber);
    }
}
