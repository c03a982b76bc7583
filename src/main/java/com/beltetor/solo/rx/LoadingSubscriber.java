/*
 * Base Rx subscriber that hides an optional loading view on either terminal event and, on error,
 * also logs the message and shows the converted API error as a toast; subclasses supply onNext.
 */
package com.beltetor.solo.rx;

import com.beltetor.library.util.Logger2;
import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.net.ErrorConverter;
import com.beltetor.solo.utils.ToastHelper;

import rx.Subscriber;

public abstract class LoadingSubscriber<T> extends Subscriber<T> {
    private LoadingView loadingView;

    public LoadingSubscriber() {
    }

    public LoadingSubscriber(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Does not show the loading view; ResultTransformer shows it when it is given the same view.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        if (loadingView != null) {
            loadingView.hideLoadingProgress();
        }
        Logger2.log("TAG_RX_SUBSCRIBE", e.getMessage() != null ? e.getMessage() : "发生错误");
        ToastHelper.showErrorToast(ErrorConverter.toApiException(e).getMessage());
    }

    @Override
    public void onCompleted() {
        if (loadingView != null) {
            loadingView.hideLoadingProgress();
        }
    }
}
