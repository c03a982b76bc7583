/*
 * Retrofit description of the two study plan endpoints, each returning an RxJava Observable of a
 * TuoResult.
 */
package com.beltetor.solo.plugin.pro.greet.data.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.greet.data.dto.ProUserStudyPlanLockVO;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StudyPlanApi {

    /**
     * Retrofit fills {user} and {plan} from the annotated arguments, so user 7 and plan 42 give
     * /api/v1.0/users/7/vip/study/plan/42/console.
     */
    @GET("/api/v1.0/users/{user}/vip/study/plan/{plan}/console")
    Observable<TuoResult<VipUserStudyPlanConsoleResponse>> getStudyPlanConsole(@Path("user") long userId,@Path("plan") long planId);

    @GET("/api/v1.0/users/{user}/vip/study/plan/{plan}/lock")
    Observable<TuoResult<ProUserStudyPlanLockVO>> getStudyPlanLock(@Path("user") long userId,@Path("plan") long planId);
}
