/*
 * Declares a Retrofit GET for coupon promotion data, sending userId as a query parameter and
 * emitting the wrapped result through RxJava.
 */
package com.beltetor.solo.index.index.data.coupon;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.index.index.data.dto.CouponPromotionResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CouponApi {
    @GET("/api/v1.0/coupon/promotion")
    Observable<TuoResult<CouponPromotionResponse>> fetchCouponPromotion(@Query("userId") long userId);
}
