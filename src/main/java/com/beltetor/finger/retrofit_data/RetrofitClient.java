/*
 * Keeps one shared Retrofit, configured with fastjson conversion and the LiveData call adapter,
 * behind a lazily created singleton. getRetrofit returns null until initWithClient or init has
 * built it.
 */
package com.beltetor.finger.retrofit_data;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.beltetor.finger.retrofit_data.adapter.LiveDataCallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitClient{
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile RetrofitClient instance;
    private OkHttpClient httpClient;
    private static volatile Retrofit retrofit;

    public static RetrofitClient getInstance() {
        if(instance==null){
            synchronized(RetrofitClient.class){
                if(instance==null){
                    instance=new RetrofitClient();
                }
            }
        }
        return instance;
    }
    public Retrofit getRetrofit(){
        getInstance();
        return retrofit;
    }
    public void initWithClient(String host, OkHttpClient client){
        // The outer check skips the lock once built; the inner check under the class lock stops
        // two threads from both building.
        if(retrofit==null){
            httpClient=client;
            synchronized(RetrofitClient.class){
                if(retrofit==null){
                    build(host);
                }
            }
        }

    }

    public void init(String host) {
        // Builds on every call with whatever client initWithClient stored earlier, replacing any
        // existing Retrofit.
        build(host);
    }
    private void build(String host){
        retrofit= new Retrofit.Builder().baseUrl(host)
                .client(httpClient)
                .addConverterFactory(new Retrofit2ConverterFactory())//alibaba fastjson转化器
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())//LiveDataCallAdapter
                .build();
    }
}
