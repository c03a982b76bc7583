/*
 * Lazily creates one shared repository whose API object is generated by Retrofit from UploadApi,
 * using the Retrofit instance held by RetrofitClient. Token requests are passed straight to that
 * API, and the LiveData it returns goes back to the caller unchanged.
 */
package com.beltetor.finger_lib_upload.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;
import com.beltetor.finger_lib_upload.repository.webapi.UploadApi;

import java.util.List;

public class UploadRepository {

    private static UploadRepository instance;

    public static UploadRepository getInstance() {
        // The API object is created only here, right after construction, so the instance from
        // getInstance is the only one that has it.
        if (instance == null) {
            instance = new UploadRepository();
            instance.demoApi = RetrofitClient.getInstance().getRetrofit().create(UploadApi.class);
        }
        return instance;
    }

    private UploadApi demoApi;

    public LiveData<FingerResult<List<FileTokenResponse>>> getUploadFileTokens(Long userId, Integer bizType, List<FileTokenRequest> fileTokenRequests) {
        return demoApi.getUploadFileTokens(userId, bizType, fileTokenRequests);
    }
}
