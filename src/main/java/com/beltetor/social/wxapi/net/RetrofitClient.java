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
        return Holder.INSTANCE;
    }

    /**
     * RetrofitClient
     */
    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.a(new Interceptor() {
            @Override public Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.a().f().b("Content-Type", "application/json");
                return chain.proceed(builder.d());
            }
        });
        builder.a(new LoggingInterceptor());
        okHttpClient = builder.c();
    }

    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .a(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.a())
                .baseUrl(baseUrl)
                .c();
    }

    private static final class Holder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }
}
