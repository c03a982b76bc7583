/*
 * Retrofit interface for the value-added homework endpoints: it lists courses, loads course info
 * and homework detail, uploads a homework and checks upload status. Every method returns LiveData,
 * so the Retrofit instance that creates it must have a call adapter producing LiveData of
 * FingerResult. Paths begin with a slash, so Retrofit resolves them from the host root of the base
 * URL.
 */
package com.beltetor.purchase.homework.repository.api;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.purchase.homework.bo.HomeworkCourse;
import com.beltetor.purchase.homework.bo.HomeworkCourseInfo;
import com.beltetor.purchase.homework.bo.HomeworkDetail;
import com.beltetor.purchase.homework.qo.PurchaseHomeUploadQO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeworkApi {

    @GET("/api/v1.0/valueAddedServices/myHomeworkCourseList")
    LiveData<FingerResult<List<HomeworkCourse>>> getMyHomeworkCourseList();

    /**
     * The upload object is serialized as the request body by the Retrofit converter.
     */
    @POST("/api/v1.0/valueAddedServices/uploadHomework")
    LiveData<FingerResult<Boolean>> uploadHomework(@Body PurchaseHomeUploadQO upload);

    @GET("/api/v1.0/valueAddedServices/homeworkCourseInfo/{homeworkCourseId}")
    LiveData<FingerResult<HomeworkCourseInfo>> getHomeworkCourseInfo(@Path("homeworkCourseId") Long homeworkCourseId);

    /**
     * Same path as the upload POST but read with GET, with the content id in the path and userId
     * as a query parameter; Retrofit leaves the query out when userId is null.
     */
    @GET("/api/v1.0/valueAddedServices/uploadHomework/{userHomeworkCourseContentId}")
    LiveData<FingerResult<Boolean>> getUploadedHomeworkStatus(@Path("userHomeworkCourseContentId") Long userHomeworkCourseContentId, @Query("userId") Long userId);

    @GET("/api/v1.0/valueAddedServices/myHomeworkInfo/{userHomeworkCourseContentId}")
    LiveData<FingerResult<HomeworkDetail>> getMyHomeworkInfo(@Path("userHomeworkCourseContentId") Long userHomeworkCourseContentId);

}
