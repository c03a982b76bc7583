/*
 * Declares the Retrofit GET endpoint that fetches level-test tips for one user and category. It
 * returns an RxJava Observable of the wrapped tips response. The path matches the URL that
 * LevelTestTipsLoader formats by hand.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryTipsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LevelTestTipsApi {

    @GET("/api/v1.0/users/{userId}/vip/grading/category/tips")
    Observable<TuoResult<VipUserSelectCategoryTipsResponse>> getTips(@Path("userId") long userId,
                                                              @Query("categoryId") long categoryId);

}
