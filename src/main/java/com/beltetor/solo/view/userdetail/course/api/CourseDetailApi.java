/*
 * Retrofit interface for the student course endpoints, each returning LiveData. Both methods POST
 * the query object as the body, with the user id in the path. One fetches the initial course data,
 * and the other fetches the course list or search results.
 */
package com.beltetor.solo.view.userdetail.course.api;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.solo.view.userdetail.bo.CourseDetailInitBO;
import com.beltetor.solo.view.userdetail.qo.GetCourseDetailQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CourseDetailApi {

    /**
     * 初始化课程数据
     */
    @POST("/api/v1.1/users/{userId}/student/course/init")
    LiveData<FingerResult<CourseDetailInitBO>> initCourseDetail(@Path("userId") long id, @Body GetCourseDetailQO getCourseDetailQO);

    /**
     * 获取课程数据 or 查询结果
     */
    @POST("/api/v1.1/users/{userId}/student/course")
    LiveData<FingerResult<List<CourseDetailBO>>> listCourseDetail(@Path("userId") long id, @Body GetCourseDetailQO getCourseDetailQO);

}
