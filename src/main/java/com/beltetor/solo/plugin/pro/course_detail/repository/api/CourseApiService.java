/*
 * Retrofit declarations for two endpoints whose results come back as LiveData of FingerResult.
 * This return type needs a LiveData-capable call adapter on the Retrofit instance that creates the
 * service.
 */
package com.beltetor.solo.plugin.pro.course_detail.repository.api;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CourseApiService {

    /**
     * userId fills the path segment, and the whole request list is sent as the request body.
     */
    @POST("/api/v1.0/users/{userId}/vip/study/duration/syc")
    LiveData<FingerResult<VipUserStudyDurationSyncResponse>> syncStudyDuration(@Path("userId") Long userId, @Body List<VipUserStudyDurationSyncRequest> requestList);

    /**
     * All three ids fill path segments; for example, user 3, chapter 5 and lesson 8 give
     * /api/v1.0/users/3/vip/chapter/5/lesson/8.
     */
    @GET("/api/v1.0/users/{userId}/vip/chapter/{chapterId}/lesson/{lessonId}")
    LiveData<FingerResult<VipLessonInfoResponse>> getLessonInfo(@Path("userId") Long userId, @Path("chapterId") Long chapterId, @Path("lessonId") Long lessonId);

}
