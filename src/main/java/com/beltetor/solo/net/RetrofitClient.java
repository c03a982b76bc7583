package com.beltetor.solo.net;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.net.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit for the app's own API (RxJava 1 call adapter, fastjson bodies). It is built on first
 * use from the current server host and the shared OkHttp client of OkHttpUtils, so OkHttpUtils
 * must be initialised first. resetRetrofit drops it, so the next use picks up a new host.
 */
public class RetrofitClient {

    private static final RetrofitClient instance = new RetrofitClient();
    private static volatile Retrofit retrofit;

    public static RetrofitClient getInstance() {
        return instance;
    }

    private RetrofitClient() {
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    String host = EnvironmentUtils.getServerHost();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(host.endsWith("/") ? host : host + "/")
                            .client(OkHttpUtils.getInstance().getOkHttpClient())
                            .addConverterFactory(new Retrofit2ConverterFactory())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Forgets the built Retrofit, e.g. after the server environment was switched.
     */
    public static void resetRetrofit() {
        synchronized (RetrofitClient.class) {
            retrofit = null;
        }
    }
}
