/*
 * Builds the shared OkHttp client once and creates Retrofit instances on top of it. Every request
 * gets a JSON Content-Type header and then passes through LoggingInterceptor. Each Retrofit built
 * here uses the fastjson converters and the RxJava call adapter, so interface methods can return
 * Observable.
 */
package com.beltetor.social.wxapi.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitClient {

    public static final String EMPTY = "";

    /**
     * 设置超时时间
     */
    private static final int TIMEOUT_SECONDS = 10;

    /**
     * OkHttpClient
     */
    private OkHttpClient okHttpClient;

    /**
     * Instance get
     *
     * @return Instance
     */
    public static final RetrofitClient getInstance() {
        // The Holder class is loaded on the first call, so the client is built lazily and only
        // once, with no locking.
        return Holder.INSTANCE;
    }

    /**
     * RetrofitClient
     */
    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the read timeout is set here; the connect and write timeouts stay at the OkHttp
        // defaults.
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                // header() replaces any Content-Type already present; because this interceptor is
                // added first, the logging interceptor sees the replaced header.
                Request.Builder builder = chain.request().newBuilder().header("Content-Type", "application/json");
                return chain.proceed(builder.build());
            }
        });
        builder.addInterceptor(new LoggingInterceptor());
        okHttpClient = builder.build();
    }

    /**
     * Each call builds a new Retrofit, but all of them share the one OkHttp client and its
     * interceptors.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private static final class Holder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }
}
