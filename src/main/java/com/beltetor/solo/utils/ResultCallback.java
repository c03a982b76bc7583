package com.beltetor.solo.utils;

import android.content.Context;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.constants.ErrorInfo;
import com.lidroid.xutils.exception.HttpException;

/**
 * Result callback of the older manager calls (messages, upload tokens, account checks). A
 * success goes onSuccess -> handleResult; a transport failure goes onFailure -> onHttpError ->
 * onError; onFinish follows either. Subclasses override the step they need.
 */
public abstract class ResultCallback<T> {

    private Context context;
    private ErrorInfo errorInfo;
    private boolean disableErrorInfo = false;
    private boolean disableSystemErrorInfo = false;
    private T result;
    private ValueResponseListener listener;

    public ResultCallback(Context context) {
        this.context = context;
    }

    public ResultCallback(Context context, ErrorInfo errorInfo) {
        this.context = context;
        this.errorInfo = errorInfo;
    }

    public ResultCallback(boolean disableErrorInfo, boolean disableSystemErrorInfo) {
        this.disableErrorInfo = disableErrorInfo;
        this.disableSystemErrorInfo = disableSystemErrorInfo;
    }

    /**
     * The last successful result, or null before one arrived.
     */
    public T getResult() {
        return result;
    }

    public void onSuccess(T data) {
        this.result = data;
        handleResult(data);
        onFinish();
    }

    /**
     * Handles a successful result; does nothing unless overridden.
     */
    public void handleResult(T data) {
    }

    /**
     * A business failure reported by the server: shows errorInfo's message (or msg) unless
     * disabled.
     */
    public void onBizFailure(String msg) {
        if (!disableErrorInfo) {
            showToast(errorInfo != null ? errorInfo.getErrorMessage() : msg);
        }
        onFinish();
    }

    public void onFailure(HttpException error, String msg) {
        onHttpError(error, msg);
    }

    public void onHttpError(HttpException error, String msg) {
        onError(error, msg);
    }

    /**
     * A transport or parse failure: shows msg unless system errors are disabled.
     */
    public void onError(Throwable error, String msg) {
        if (!disableSystemErrorInfo) {
            showToast(msg);
        }
        onFinish();
    }

    /**
     * Listener told when a result (of any kind) has been handled.
     */
    public void setListener(ValueResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Runs after every result; tells the listener, if one is set.
     */
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void showToast(String msg) {
        Context target = context != null ? context : AppActivityTracker.getApplication();
        if (target != null && msg != null) {
            Toast.makeText(target, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public interface ValueResponseListener {
        void onFinish();
    }
}
