/*
 * Exposes study-plan data to the UI by forwarding each request unchanged to the shared
 * StudyPlanRepository singleton. The view model keeps no state of its own, so each call returns
 * the repository's LiveData, whose values are wrapped in FingerResult, directly to the caller.
 */
package com.beltetor.solo.plugin.pro.chapter.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.plugin.pro.chapter.data.StudyPlanRepository;
import com.beltetor.solo.plugin.pro.chapter.bo.ProUserStudyPlanDictionary;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanChapterResponse;
import com.beltetor.solo.plugin.pro.chapter.dto.VipUserStudyPlanStudyInfoResponse;

import java.util.List;

public class ChapterViewModel extends ViewModel {

    public LiveData<FingerResult<List<ProUserStudyPlanDictionary>>> getStudyPlanDictionaries(Long userId, Long planId) {
        return StudyPlanRepository.getInstance().getDirectory(userId, planId);
    }

    /**
     * pageIndex and pageSize pass through exactly as given. Paging rules, such as which index is
     * the first page, are decided by the repository and not here.
     */
    public LiveData<FingerResult<PaginationResult<List<VipUserStudyPlanChapterResponse>>>> getChapterPage(Long userId, Long planId, int pageIndex, int pageSize) {
        return StudyPlanRepository.getInstance().getChapterList(userId, planId, pageIndex, pageSize);
    }

    public LiveData<FingerResult<VipUserStudyPlanStudyInfoResponse>> getStudyInfo(Long userId, Long planId) {
        return StudyPlanRepository.getInstance().getStudyInfo(userId, planId);
    }
}
