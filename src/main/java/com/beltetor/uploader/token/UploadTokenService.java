/*
 * Declares the token endpoint for Retrofit as a POST. The user id goes in the path, bizType is
 * sent as a query parameter, the request list is the body, and results arrive through an RxJava
 * Observable.
 */
package com.beltetor.uploader.token;

import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;
import com.beltetor.uploader.util.network.http.HttpResult;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UploadTokenService {
    @POST("/api/v1.0/users/{userId}/upload/tokens")
    Observable<HttpResult<ArrayList<UploadTokenResponse>>> postUploadTokens(@Path("userId") Long userId, @Query("bizType") Integer bizType,
                                                                     @Body ArrayList<UploadTokenRequest> reqs);
}
