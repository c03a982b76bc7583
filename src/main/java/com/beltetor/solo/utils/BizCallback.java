package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;

/**
 * OkHttpRequestCallBack with the older listener style: a listener that runs before every result,
 * one that runs after every result and one that runs after a business success.
 */
public abstract class BizCallback<T> extends OkHttpRequestCallBack<T> {

    public interface BeforeCallbackListener {
        void onBeforeCallback();
    }

    public interface AfterCallbackListener {
        void onAfterCallback();
    }

    public interface AfterSuccessListener<T> {
        void onAfterSuccess(T data);
    }

    public BizCallback(Context context) {
        super(context);
    }

    public BizCallback(Context context, ErrorInfo errorInfo) {
        super(context, errorInfo);
    }

    /**
     * Runs on the UI thread before the result is handed to onBizSuccess / onBizFailure, on every
     * outcome.
     */
    public BizCallback<T> setBeforeCallbackListener(final BeforeCallbackListener listener) {
        addBeforeCallbackListener(new com.beltetor.library.net.BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                listener.onBeforeCallback();
            }
        });
        return this;
    }

    /**
     * Runs on the UI thread after the result has been handled, on every outcome.
     */
    public BizCallback<T> addAfterCallbackListener(final AfterCallbackListener listener) {
        super.addAfterCallbackListener(new com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                listener.onAfterCallback();
            }
        });
        return this;
    }

    /**
     * Runs after onBizSuccess with the same data; never after a failure.
     */
    public void addAfterSuccessListener(final AfterSuccessListener<T> listener) {
        super.addAfterSuccessListener(new ResultCallback<T>() {
            @Override
            public void onResult(T data) {
                listener.onAfterSuccess(data);
            }
        });
    }
}
