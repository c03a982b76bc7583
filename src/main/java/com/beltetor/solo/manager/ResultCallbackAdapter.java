package com.beltetor.solo.manager;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResultCallback;
import com.beltetor.solo.utils.TuoRequestCallBack;

/**
 * Lets the managers that still take the old ResultCallback send through OkHttpUtils: success,
 * business failure and system failure are handed on, and the prompts are left to the
 * ResultCallback (which has its own switches for them).
 */
final class ResultCallbackAdapter {

    private ResultCallbackAdapter() {
    }

    static <T> OkHttpRequestCallBack<T> wrap(final ResultCallback<T> callback) {
        OkHttpRequestCallBack<T> okCallBack = new OkHttpRequestCallBack<T>() {
            @Override
            public void onBizSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                if (callback != null) {
                    callback.onBizFailure(result != null ? result.getMsg() : null);
                }
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                if (callback != null) {
                    callback.onError(null, msg);
                }
            }
        };
        okCallBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        return okCallBack;
    }

    /**
     * The same for the xUtils-era TuoRequestCallBack.
     */
    static <T> OkHttpRequestCallBack<T> wrapTuo(final TuoRequestCallBack<T> callback) {
        OkHttpRequestCallBack<T> okCallBack = new OkHttpRequestCallBack<T>() {
            @Override
            public void onBizSuccess(T result) {
                if (callback != null) {
                    callback.onBizSuccess(result);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                if (callback != null) {
                    callback.onBizFailure(null, result != null ? result.getMsg() : null);
                }
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                if (callback != null) {
                    callback.onSystemFailure(null, msg);
                }
            }
        };
        okCallBack.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);
        return okCallBack;
    }
}
