/*
 * ViewModel for course data. Both request methods pass their arguments straight to the shared
 * CourseRepository and return the LiveData it produces. syncResult is a separate MutableLiveData
 * that is handed out as is. This class never writes to it, so any value it holds comes from code
 * that got it through getSyncResult.
 */
package com.beltetor.solo.plugin.pro.course_detail.Viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncRequest;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.dto.VipUserStudyDurationSyncResponse;
import com.beltetor.solo.plugin.pro.course_detail.repository.CourseRepository;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;

import java.util.List;

public class CourseViewModel extends ViewModel {

    private MutableLiveData<VipUserStudyDurationSyncResponse> syncResult = new MutableLiveData<>();

    /**
     * Returns the mutable object itself rather than a read-only LiveData, so holders can set or
     * post values on it.
     */
    public MutableLiveData<VipUserStudyDurationSyncResponse> getSyncResult() {
        return syncResult;
    }

    public LiveData<FingerResult<VipUserStudyDurationSyncResponse>> syncStudyDuration(Long userId, List<VipUserStudyDurationSyncRequest> requestList) {
        return CourseRepository.getInstance().syncStudyDuration(userId, requestList);
    }

    /**
     * The boxed ids end up as path segments in the lesson-info URL built by CourseApiService.
     */
    public LiveData<FingerResult<VipLessonInfoResponse>> loadLessonInfo(Long userId, Long chapterId, Long lessonId) {
        return CourseRepository.getInstance().loadLessonInfo(userId, chapterId, lessonId);
    }

}
