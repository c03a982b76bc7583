/*
 * Declares one Retrofit endpoint that asks the server for upload tokens for a list of files
 * belonging to a user. The result is a LiveData, so it depends on a call adapter registered on the
 * Retrofit instance.
 */
package com.beltetor.finger_lib_upload.repository.webapi;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger_lib_upload.FileTokenRequest;
import com.beltetor.finger_lib_upload.FileTokenResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UploadApi {
    /**
     * userId fills the path segment, the type is sent as the bizType query parameter, and the list
     * becomes the request body.
     */
    @POST("/api/v1.0/users/{userId}/upload/tokens")
    LiveData<FingerResult<List<FileTokenResponse>>> getUploadFileTokens(@Path("userId") Long userId,@Query("bizType")Integer type,@Body List<FileTokenRequest> fileTokenRequests);
}
