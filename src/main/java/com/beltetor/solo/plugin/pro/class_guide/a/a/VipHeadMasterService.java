/*
 * Retrofit declaration of the head-master lookup: a GET whose path carries the user and category
 * ids and whose query string carries planId, answered as an RxJava Observable of the wrapped
 * response.
 */
package com.beltetor.solo.plugin.pro.class_guide.a.a;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface VipHeadMasterService {

    @GET("/api/v1.1/users/{userId}/category/{categoryId}/head/master")
    Observable<TuoResult<VipHeadMasterResponse>> fetchHeadMaster(@Path("userId") long userId,
                                                                                  @Path("categoryId") long categoryId,
                                                                                  @Query("planId") long PlanId);

}
