package com.beltetor.solo.search.data;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.search.data.dto.CoursePageCategoryResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 课程页顶部的分类名与搜索提示
 */
public class SearchDataApi {

    interface Service {
        @GET("/api/v1.0/users/{userId}/coursePage/category")
        Observable<TuoResult<CoursePageCategoryResponse>> getCoursePageCategory(@Path("userId") long userId,
                                                                                @Query("categoryId") Long categoryId);
    }

    public static Observable<TuoResult<CoursePageCategoryResponse>> getCoursePageCategory(long userId, Long categoryId) {
        return RetrofitClient.getRetrofit().create(Service.class).getCoursePageCategory(userId, categoryId);
    }
}
