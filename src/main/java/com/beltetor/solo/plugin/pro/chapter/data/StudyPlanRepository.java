/*
 * Exposes the study-plan endpoints through one lazily created shared instance that holds a
 * Retrofit proxy for StudyPlanApi. Each getter forwards its arguments unchanged to the proxy and
 * returns the LiveData it produces, so callers observe the FingerResult instead of receiving it
 * directly.
 */
package com.beltetor.solo.plugin.pro.chapter.data;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.plugin.pro.chapter.data.remote.StudyPlanApi;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanStudyInfoResponse;

import java.util.List;

public class StudyPlanRepository {
    /**
     * Created on the first getInstance call and then reused; api is assigned right after
     * construction, before the instance is returned.
     */
    private static StudyPlanRepository instance;

    private StudyPlanApi api;

    public static StudyPlanRepository getInstance() {
        if (instance == null) {
            instance = new StudyPlanRepository();
            instance.api = RetrofitClient.getInstance().getRetrofit().create(StudyPlanApi.class);
        }
        return instance;
    }

    public LiveData<FingerResult<List<ProUserStudyPlanDictionary>>> getDirectory(Long userId, Long studyPlanId) {
        return api.fetchDirectory(userId, studyPlanId);
    }

    /**
     * pageIndex and pageSize are not checked here and go straight into the request's query string.
     */
    public LiveData<FingerResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>>> getChapterList(Long userId, Long studyPlanId
            , int pageIndex, int pageSize) {
        return api.fetchChapterList(userId, studyPlanId, pageIndex, pageSize);
    }

    public LiveData<FingerResult<VipUserStudyPlanStudyInfoResponse>> getStudyInfo(Long userId, Long studyPlanId) {
        return api.fetchStudyInfo(userId, studyPlanId);
    }
}
