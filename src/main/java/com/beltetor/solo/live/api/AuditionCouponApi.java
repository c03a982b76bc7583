/*
 * Builds REST URLs for audition coupon and related course endpoints and hands each one to the
 * shared OkHttpUtils client, which reports the parsed result through the caller's callback. Every
 * URL embeds the current user id from UserSession, read at call time rather than cached. The
 * anonymous TypeReference passed with each request keeps the full generic response type, which
 * type erasure would otherwise lose, so fastjson can build TuoResult with the right payload. A
 * single instance is created lazily and shared.
 */
package com.beltetor.solo.live.api;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.live.models.http.AuditionCouponUseRequest;
import com.beltetor.solo.live.models.http.AuditionCouponUseResponse;
import com.beltetor.solo.live.models.http.AuditionEndResponse;
import com.beltetor.solo.live.models.http.CourseItemAuditionCouponResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemWithAuditionRequest;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import java.util.List;

public class AuditionCouponApi {
    /**
     * One client reference, taken when the singleton is first constructed and used by every
     * request method.
     */
    private OkHttpUtils httpClient = OkHttpUtils.getInstance();
    /**
     * Set once by getInstance and returned on every later call.
     */
    private static AuditionCouponApi instance;

    public static AuditionCouponApi getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (AuditionCouponApi.class) {
                if (instance == null) {
                    instance = new AuditionCouponApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取可以使用的体验券
     */
    public void getPreUseCoupon(Context context, Long courseItemId, Long scheduleId,
                                OkHttpRequestCallBack<CourseItemAuditionCouponResponse> callBack) {
        String urlForCheckAuthority = null;
        // scheduleId takes priority: when it is present only scheduleId is sent and courseItemId
        // is ignored. For example, courseItemId 5 with a null scheduleId produces
        // ...audition/preUse?courseItemId=5.
        if (scheduleId == null) {
            urlForCheckAuthority = ApiUrlBuilder.newBaseUrlBuilder()
                    .append(String.format("/api/v1.0/users/%d/live/course/item/audition/preUse",
                                    UserSession.getInstance().getTokenUserId()))
                    .append("?courseItemId=" + courseItemId)
                    .toString();
        } else {
            urlForCheckAuthority = ApiUrlBuilder.newBaseUrlBuilder()
                    .append(String.format("/api/v1.0/users/%d/live/course/item/audition/preUse",
                                    UserSession.getInstance().getTokenUserId()))
                    .append("?scheduleId=" + scheduleId)
                    .toString();
        }
        // GET with no body; the callback receives the coupon info for that item or schedule.
        httpClient.request("GET", urlForCheckAuthority, null, callBack,
                context, new TypeReference<TuoResult<CourseItemAuditionCouponResponse>>() {
                });
    }

    /**
     * 使用试听券
     */
    public void useAuditionCoupon(Context context, long couponId, AuditionCouponUseRequest request,
                                  OkHttpRequestCallBack<AuditionCouponUseResponse> callBack) {
        // couponId goes into the path, and the request object is sent as the POST body.
        httpClient.request("POST", ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format("/api/v1.0/users/%d/coupon/audition/%d/use",
                        UserSession.getInstance().getTokenUserId(),
                        couponId)).toString(), request, callBack, context,
                new TypeReference<TuoResult<AuditionCouponUseResponse>>() {
                });
    }

    /**
     * 根据体验券获取对应课程
     */
    public void listAuditionCoupons(Context context, BaseQuery baseQuery, CourseItemWithAuditionRequest request, OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {

        // User id and paging go into the query string while the filter object is the POST body.
        // For example, pageIndex 1 and pageSize 20 give
        // ...list?userId=<id>&pageIndex=1&pageSize=20. baseQuery must be non-null because its
        // fields are read directly.
        httpClient.request("POST", ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format("/api/v1.0/course/item/auditionCoupon/list?userId=%d&pageIndex=%d&pageSize=%d",
                        UserSession.getInstance().getTokenUserId(), baseQuery.pageIndex, baseQuery.pageSize)).toString(),
                request, callBack, context, new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
                });
    }

    /**
     * 获取单节课试听结束页面
     */
    public void getAuditionEnd(Context context, long scheduleId, OkHttpRequestCallBack<AuditionEndResponse> callBack) {
        // Both ids are formatted with %s, which prints a number's usual decimal text, so the path
        // matches what %d would give for these values.
        httpClient.request("GET", ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format("/api/v1.0/users/%s/live/course/item/schedule/%s/auditionEnd",
                        UserSession.getInstance().getTokenUserId(), scheduleId)).toString(), null, callBack, context,
                new TypeReference<TuoResult<AuditionEndResponse>>() {
                });

    }

    /**
     * 获取相关的直播，相关的录播
     */
    public void getRelationCourses(Context context, long channelId, int courseItemOrder, String params, BaseQuery baseQuery,
                                   OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>> callBack) {
        // params is placed into the query string exactly as given; paging comes from the BaseQuery
        // getters, and courseItemOrder is appended last before params.
        httpClient.request("GET", ApiUrlBuilder.newBaseUrlBuilder()
                .append(String.format("/api/v1.0/services/layout/relationCourse?channelId=%d&userId=%d&pageIndex=%d&pageSize=%d&courseItemOrder=%d&params=%s",
                        channelId, UserSession.getInstance().getTokenUserId(), baseQuery.getPageIndex(), baseQuery.getPageSize(), courseItemOrder, params)).toString(), null, callBack, context,
                new TypeReference<TuoResult<PaginationResult<List<CourseItemInfoResponse>>>>() {
                });
    }
}
