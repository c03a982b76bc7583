/*
 * Retrofit interface for the two sign-in endpoints. Each puts the user id in the path and wraps
 * its payload in TuoResult. Reading the data is a GET on API version 1.0 with the plan id as a
 * query parameter. Clocking in is a POST on version 1.1 with the plan sent in the request body.
 */
package com.beltetor.solo.plugin.pro.sign_in.data.http;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SignInService {
    /**
     * 获取打卡数据
     *
     * @param userId 用户id
     * @param planId 学习计划id
     */
    @GET("/api/v1.0/users/{userId}/vip/study/plan/clock/data")
    Observable<TuoResult<VipStudyPlanClockDataResponse>> getClockData(@Path("userId") long userId, @Query("planId") long planId);

    /**
     * 用户根据指定计划打卡
     *
     * @param userId 用户id
     * @param body   body
     * @return data:VipUserStudyPlanConsoleResponse
     */
    @POST("/api/v1.1/users/{userId}/vip/study/plan/clock")
    Observable<TuoResult<VipUserStudyPlanConsoleResponse>> clockIn(@Path("userId") long userId, @Body VipSignInBody body);
}
