/*
 * LiveData observer that routes each FingerResult by its call state. BEGIN shows loading and ERROR
 * shows the error state on the shared EmptyPageView. SUCCESS hides that view and passes the
 * unwrapped result to the subclass's onSuccess, and any other state does nothing. Subclasses may
 * override onBegin or onError to replace the default view updates.
 */
package com.beltetor.finger_lib_livedata_emptypage;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.beltetor.finger.retrofit_data.FingerResult;

public abstract class FingerResultObserver<T> implements Observer<FingerResult<T>> {

    private EmptyPageView emptyPageWidget;

    public FingerResultObserver(EmptyPageView emptyPageWidget) {
        this.emptyPageWidget = emptyPageWidget;
    }

    @Override
    public void onChanged(@Nullable FingerResult<T> callResult) {
        if (callResult.getCallState() == FingerResult.State.BEGIN) {
            onBegin(callResult);
        } else if (callResult.getCallState() == FingerResult.State.ERROR) {
            onError(callResult);
        } else if (callResult.getCallState() == FingerResult.State.SUCCESS) {
            emptyPageWidget.hide();
            onSuccess(callResult.getRes());
        }
    }

    protected abstract void onSuccess(T res);

    public void onError(FingerResult<T> callResult) {
        emptyPageWidget.showError(callResult);
    }

    public void onBegin(FingerResult<T> callResult) {
        emptyPageWidget.showLoading(callResult);
    }
}
