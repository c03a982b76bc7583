/*
 * Tells Retrofit which service methods use LiveDataCallAdapter and which body type to convert for
 * each. Methods not returning LiveData get null, so Retrofit tries its other adapter factories.
 */
package com.beltetor.finger.retrofit_data.adapter;

import android.arch.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description: 返回livedata的包装转化类
 */

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory{
    /**
     * Private so instances come only from create.
     */
    private LiveDataCallAdapterFactory() {
    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // A raw LiveData gives no type argument to derive the body type from, so it is rejected
        // when the service is set up.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parametrized as "
                    + "LiveData<Resource> or LiveData<? extends Resource>");
        }
        // The upper bound turns a wildcard such as LiveData<? extends FingerResult<User>> into
        // FingerResult<User>.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != Response.class) {
            // LiveData<FingerResult<User>> adapts with body type FingerResult<User>.
            return new LiveDataCallAdapter<>(
                    getParameterUpperBound(0, (ParameterizedType) returnType)
            );
        }
        // For LiveData<Response<X>>, Response<X> must be parameterized and X is the body type.
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parametrized as "
                    + "LiveData<Response<Resource>> or LiveData<Response<? extends Resource>>");
        }
        // LiveData<Response<User>> adapts with body type User.
        return new LiveDataCallAdapter<>(
                getParameterUpperBound(0, (ParameterizedType) observableType)
        );
    }
}
