/*
 * Declares three GET endpoints under one user and plan path. Retrofit fills the {userId} and
 * {planId} segments from the Long arguments, and because each method returns LiveData of
 * FingerResult, the client must be built with a call adapter that produces that type.
 */
package com.beltetor.solo.plugin.pro.chapter.data.remote;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanStudyInfoResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StudyPlanApi {

    @GET("/api/v1.0/users/{userId}/vip/study/plan/{planId}/directory")
    LiveData<FingerResult<List<ProUserStudyPlanDictionary>>> fetchDirectory(@Path("userId") Long userId, @Path("planId") Long planId);

    /**
     * The two ints become query parameters, e.g. pageIndex 2 and pageSize 20 give
     * chapter/list?pageIndex=2&pageSize=20.
     */
    @GET("/api/v1.0/users/{userId}/vip/study/plan/{planId}/chapter/list")
    LiveData<FingerResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>>> fetchChapterList(@Path("userId") Long userId
            , @Path("planId") Long planId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("/api/v1.0/users/{userId}/vip/study/plan/{planId}/info")
    @Headers({"CONNECT_TIMEOUT:3000", "READ_TIMEOUT:3000", "WRITE_TIMEOUT:3000"})
    LiveData<FingerResult<VipUserStudyPlanStudyInfoResponse>> fetchStudyInfo(@Path("userId") Long userId, @Path("planId") Long planId);
}
