/*
 * Holds a process-wide singleton that requests upload tokens for a user and business type through
 * a Retrofit-generated UploadTokenService. The Retrofit client is built when the singleton is
 * constructed, and the service proxy is created on first use.
 */
package com.beltetor.uploader.token;

import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.util.network.ApiClient;
import com.beltetor.uploader.util.network.ServerConfig;
import com.beltetor.uploader.util.network.http.HttpResult;
import com.beltetor.uploader.util.request.BaseHttpRequest;

import java.util.ArrayList;

import retrofit2.Retrofit;

import rx.Observable;

public class UploadTokenManager extends BaseHttpRequest {
    public static final String TAG5 = "a";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile UploadTokenManager instance;

    /**
     * The Retrofit client is built once per manager, against ServerConfig.getServerUrl().
     */
    private Retrofit retrofit = ApiClient.getInstance().createRetrofit(ServerConfig.getServerUrl());
    private UploadTokenService service;

    public static UploadTokenManager getInstance() {
        // The outer check skips locking once the instance exists. The second check inside the lock
        // stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (UploadTokenManager.class) {
                if (instance == null) {
                    instance = new UploadTokenManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void cancel() {
    }

    public Observable<HttpResult<ArrayList<UploadTokenResponse>>> requestUploadTokens(Long userId, Integer bizType, ArrayList<UploadTokenRequest> reqs) {
        return getService().postUploadTokens(userId, bizType, reqs);
    }

    public UploadTokenService getService() {
        if (service == null) {
            service = retrofit.create(UploadTokenService.class);
        }
        return service;
    }
}
