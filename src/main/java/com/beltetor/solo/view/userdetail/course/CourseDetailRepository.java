/*
 * Lazily created singleton that wraps the Retrofit CourseDetailApi and fills in the session user
 * id. Callers pass only the query object and get back LiveData of a FingerResult.
 */
package com.beltetor.solo.view.userdetail.course;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.solo.view.userdetail.bo.CourseDetailInitBO;
import com.beltetor.solo.view.userdetail.course.api.CourseDetailApi;
import com.beltetor.solo.view.userdetail.qo.GetCourseDetailQO;

import java.util.List;

public class CourseDetailRepository {

    private static CourseDetailRepository instance;

    private CourseDetailApi courseApi;

    public static CourseDetailRepository getInstance() {
        // Not synchronized: the instance and its API proxy are built on the first call.
        if (instance == null) {
            instance = new CourseDetailRepository();
            // courseApi is set only here, from the shared Retrofit client, so both methods below
            // depend on the object having come from getInstance.
            instance.courseApi = RetrofitClient.getInstance().getRetrofit().create(CourseDetailApi.class);
        }
        return instance;
    }

    /**
     * 初始化课程数据
     */
    public LiveData<FingerResult<CourseDetailInitBO>> getCourseDetailInit(GetCourseDetailQO getCourseDetailQO) {

        // The user id is read from the session on each call, not when the repository is built.
        return courseApi.initCourseDetail(UserSession.getInstance().getTokenUserId(), getCourseDetailQO);
    }

    /**
     * 获取课程数据 or 查询结果
     */
    public LiveData<FingerResult<List<CourseDetailBO>>> getCourseDetailList(GetCourseDetailQO getCourseDetailQO) {
        return courseApi.listCourseDetail(UserSession.getInstance().getTokenUserId(), getCourseDetailQO);
    }

}
