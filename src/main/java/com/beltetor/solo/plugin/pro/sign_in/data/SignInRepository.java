/*
 * Issues the two sign-in requests for the current session's user, building the Retrofit service
 * again on each call. It returns Observables that the caller must subscribe to and schedule
 * itself.
 */
package com.beltetor.solo.plugin.pro.sign_in.data;

import android.support.annotation.NonNull;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.http.SignInService;
import com.beltetor.solo.plugin.pro.sign_in.data.http.VipSignInBody;
import com.beltetor.solo.view.base.UserSession;

import rx.Observable;

public class SignInRepository {

    public static Observable<TuoResult<VipStudyPlanClockDataResponse>> getClockData(@NonNull Long planId) {
        // planId is unboxed when this call runs, so a null id throws before any request is made.
        return RetrofitClient
                .getRetrofit()
                .create(SignInService.class)
                .getClockData(UserSession.getInstance().getTokenUserId(), planId.longValue());
    }

    public static Observable<TuoResult<VipUserStudyPlanConsoleResponse>> clockIn(@NonNull Long planId) {
        // Unlike getClockData, the plan id is sent in the request body as a VipSignInBody, not as
        // a query parameter.
        return RetrofitClient
                .getRetrofit()
                .create(SignInService.class)
                .clockIn(UserSession.getInstance().getTokenUserId(), new VipSignInBody(planId));
    }
}
