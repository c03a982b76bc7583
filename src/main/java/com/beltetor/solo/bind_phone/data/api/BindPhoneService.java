/*
 * Declares the three Retrofit endpoints the repository calls, each returning an RxJava observable
 * of a wrapped result: a GET for the guide decision, a POST carrying the request as its body, and
 * a GET that sends the SMS code.
 */
package com.beltetor.solo.bind_phone.data.api;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.bind_phone.data.dto.BoundPhoneGuideResponse;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BindPhoneService {
    @GET("/api/v1.0/users/{userId}/bound/phone/guide")
    Observable<TuoResult<BoundPhoneGuideResponse>> getBoundPhoneGuide(@Path("userId")long userId);

    @POST("/api/v1.0/users/{userId}/guide/bound/phone/submit")
    Observable<TuoResult<String>> postBoundPhoneSubmit(@Path("userId")long userId, @Body GuideBoundPhoneSubmitRequest request);

    @GET("/api/v1.0/users/send_sms_verify")
    Observable<TuoResult<String>> sendSmsVerify(@Query("mobilePhone") String phone);
}
