/*
 * Static entry point for the greeting screen's data. The two network methods build a StudyPlanApi
 * from the shared Retrofit client and add the current session's user id. The four flag methods
 * read and write the two first-guide flags in VipGuidePrefs.
 */
package com.beltetor.solo.plugin.pro.greet.data;

import android.support.annotation.NonNull;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.plugin.pro.db.VipGuidePrefs;
import com.beltetor.solo.plugin.pro.greet.data.api.StudyPlanApi;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.view.base.UserSession;

import rx.Observable;

public class StudyPlanRepository {
    /**
     * The user id is read from UserSession on every call. The Long plan id is unboxed into the
     * API's long parameter, so a null id would throw; the presenter filters out nulls first.
     */
    public static Observable<TuoResult<VipUserStudyPlanConsoleResponse>> getStudyPlanConsole(@NonNull Long planId){
        return RetrofitClient.getRetrofit().create(StudyPlanApi.class)
                .getStudyPlanConsole(UserSession.getInstance().getTokenUserId(),planId);
    }

    public static Observable<TuoResult<ProUserStudyPlanLockVO>> getStudyPlanLock(@NonNull Long planId){
        return RetrofitClient.getRetrofit().create(StudyPlanApi.class)
                .getStudyPlanLock(UserSession.getInstance().getTokenUserId(),planId);
    }

    public static boolean isFirstGuideBtnShown(){
        return VipGuidePrefs.isGreetBtnShown();
    }

    public static void markFirstGuideBtnShown(){
        VipGuidePrefs.setGreetBtnShown();
    }

    public static boolean isFirstGuideActivityShown(){
        return VipGuidePrefs.isGreetActivityShown();
    }

    public static void markFirstGuideActivityShown(){
        VipGuidePrefs.setGreetActivityShown();
    }
}
