/*
 * Builds an Rx transformer that unwraps TuoResult responses into their payload: failed results
 * become a ServerException error, results with a null payload are dropped, and the rest emit
 * getRes(). The subscribe step checks connectivity and shows an optional loading view on the main
 * thread, while the source runs on the io scheduler and values are delivered on the main thread,
 * where LoadingSubscriber can hide the view.
 */
package com.beltetor.solo.rx;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.net.ApiException;
import com.beltetor.solo.net.ServerException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description Rx通用resultTransformer
 *
 * @see Observable.Transformer
 */
public class ResultTransformer <T> {

    /**
     * 处理TuoResult的api结果, 失败抛ServerException异常, 成功直接返回T Res
     */
    public Observable.Transformer<TuoResult<T>, T> createTransformer() {
        // Passes no loading view, so nothing is shown while the request runs.
        return createTransformer(null);
    }

    /**
     * 处理TuoResult的api结果, 失败抛ServerException异常, 成功直接返回T Res
     */
    public Observable.Transformer<TuoResult<T>, T> createTransformer(final LoadingView loadingView) {
        return new Observable.Transformer<TuoResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<TuoResult<T>> observable) {
                // This first subscribeOn is the one nearest the source, so the request runs on io;
                // the later main-thread subscribeOn only decides where the doOnSubscribe step
                // runs.
                return observable
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<TuoResult<T>>() {

                            public void checkResult(TuoResult<T> result) {
                                if (result.isFailure()) {
                                    // Thrown inside doOnNext, so Rx turns it into onError for the
                                    // subscriber and no value is emitted.
                                    throw new ServerException(result.getStatus(), result.getMsg());
                                }
                            }

                            @Override
                            public void call(TuoResult<T> res) {
                                checkResult(res);
                            }
                        })
                        .filter(new Func1<TuoResult<T>, Boolean>() {
                            @Override
                            public Boolean call(TuoResult<T> result) {
                                // A successful result with a null payload emits nothing, so the
                                // subscriber sees only completion.
                                return result.getRes() != null;
                            }
                        })
                        .map(new Func1<TuoResult<T>, T>() {
                            @Override
                            public T call(TuoResult<T> result) {
                                return result.getRes();
                            }
                        })
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (!NetworkUtils.isNetworkConnected(AppActivityTracker.getApplication())) {
                                    // Throwing here stops before the upstream is subscribed, so no
                                    // request is made and the loading view is never shown.
                                    throw new ApiException(1002, "网络未连接");
                                }

                                if (loadingView != null) {
                                    loadingView.showLoadingProgress();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
