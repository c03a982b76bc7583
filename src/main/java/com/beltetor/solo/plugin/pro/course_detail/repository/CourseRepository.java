/*
 * Lazily creates one shared instance holding a Retrofit-generated CourseApiService. It forwards
 * study-duration sync and lesson-info calls to that service unchanged, returning the LiveData the
 * service produces.
 */
package com.beltetor.solo.plugin.pro.course_detail.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.course_detail.repository.api.CourseApiService;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;

import java.util.List;

public class CourseRepository {
    private static CourseRepository instance;
    private CourseApiService api;

    /**
     * The first call builds the service from RetrofitClient's shared Retrofit and sets api before
     * returning. Later calls return the same object, so api is created once.
     */
    public static CourseRepository getInstance() {
        if (instance == null) {
            instance = new CourseRepository();
            instance.api = RetrofitClient.getInstance().getRetrofit().create(CourseApiService.class);
        }
        return instance;
    }

    public LiveData<FingerResult<VipUserStudyDurationSyncResponse>> syncStudyDuration(Long userId, List<VipUserStudyDurationSyncRequest> requestList) {
        // No mapping or caching: callers observe the service's LiveData directly, and the
        // lesson-info method below works the same way.
        return api.syncStudyDuration(userId, requestList);
    }

    public LiveData<FingerResult<VipLessonInfoResponse>> loadLessonInfo(Long userId, Long chapterId, Long lessonId) {
        return api.getLessonInfo(userId, chapterId, lessonId);
    }
}
