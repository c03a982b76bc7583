/*
 * Turns each Retrofit Call into a LiveData that starts with a BEGIN result and then receives the
 * outcome from an asynchronous callback. A non-200 HTTP code or a transport failure yields
 * NETWORK_ERROR then ERROR; a 200 body is cast to FingerResult and marked SUCCESS when its status
 * is 0, otherwise BIZ_ERROR then ERROR.
 */
package com.beltetor.finger.retrofit_data.adapter;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.beltetor.finger.retrofit_data.FingerResult;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the raw CallAdapter, so adapt receives an untyped Call and the casts below carry the
 * typing.
 */
public final class LiveDataCallAdapter<R> implements CallAdapter {
    /**
     * Body type handed to the converter, such as FingerResult<User> for
     * LiveData<FingerResult<User>>.
     */
    private final Type responseType;

    LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call call) {
        return toLiveData(call);
    }

    public LiveData<FingerResult<R>> toLiveData(final Call<R> call) {
        final MutableLiveData<FingerResult<R>> liveData = new MutableLiveData<>();
        // postValue rather than setValue lets this run off the main thread, and enqueue returns at
        // once so the LiveData is handed back before any response.
        liveData.postValue(new FingerResult(FingerResult.State.BEGIN));
        call.enqueue(new LiveDataCallback<>(liveData));
        return liveData;
    }

    private static class LiveDataCallback<T> implements Callback<T> {

        private final MutableLiveData<FingerResult<T>> liveData;

        LiveDataCallback(MutableLiveData<FingerResult<T>> liveData) {
            this.liveData = liveData;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A cancelled call leaves the LiveData at its last posted value.
            if (call.isCanceled()){
                return;
            }
            int netCode = response.code();
            // Only exactly 200 counts as good; a 204 or 304 also ends here as a network error.
            if (netCode != 200) {
                FingerResult result = new FingerResult();
                result.setNetworkCode(netCode);
                // The specific state is posted before ERROR, so ERROR is the last value the
                // LiveData holds.
                result.setCallState(FingerResult.State.NETWORK_ERROR);
                liveData.postValue(result);
                result.setCallState(FingerResult.State.ERROR);
                liveData.postValue(result);
                return;
            }
            // The converted body must itself be a FingerResult, with its status filled from the
            // parsed response.
            FingerResult finger = (FingerResult) response.body();
            if (finger.getStatus()==0){
                finger.setCallState(FingerResult.State.SUCCESS);
                liveData.postValue(finger);
            }else{
                finger.setCallState(FingerResult.State.BIZ_ERROR);
                liveData.postValue(finger);
                finger.setCallState(FingerResult.State.ERROR);
                liveData.postValue(finger);
            }

        }

        @Override
        public void onFailure(Call<T> call, Throwable throwable) {
            if (call.isCanceled()){
                return;
            }
            FingerResult result = new FingerResult(FingerResult.State.NETWORK_ERROR);
            // -1 marks a failure with no HTTP response at all, such as a timeout or unreachable
            // host.
            result.setNetworkCode(-1);
            result.setMsg(throwable.getMessage());
            liveData.postValue(result);
            result.setCallState(FingerResult.State.ERROR);
            liveData.postValue(result);
        }
    }
}
