/*
 * Lazily created singleton that turns homework requests into calls on the Retrofit-generated
 * HomeworkApi. It passes each result back as the API's LiveData, for course lists, course info,
 * homework detail, uploads and upload status. The status query adds the signed-in user's id from
 * the account service.
 */
package com.beltetor.purchase.homework.repository;

import android.arch.lifecycle.LiveData;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.purchase.homework.repository.api.HomeworkApi;
import com.beltetor.purchase.homework.bo.HomeworkCourse;
import com.beltetor.purchase.homework.bo.HomeworkCourseInfo;
import com.beltetor.purchase.homework.bo.HomeworkDetail;
import com.beltetor.purchase.homework.qo.PurchaseHomeUploadQO;

import java.util.List;

public class HomeworkRepository {

    /**
     * Holds the single instance; it is null until the first getInstance call.
     */
    private static HomeworkRepository instance;
    private HomeworkApi api;

    public static HomeworkRepository getInstance() {

        if (instance == null) {
            instance = new HomeworkRepository();
            // The API proxy is built from the shared RetrofitClient and attached once, on first
            // creation only.
            instance.api = RetrofitClient.getInstance().getRetrofit().create(HomeworkApi.class);
        }

        return instance;
    }

    /**
     * Each call goes straight to the API, so nothing is cached here between calls.
     */
    public LiveData<FingerResult<List<HomeworkCourse>>> getCourses() {

        return api.getMyHomeworkCourseList();

    }

    public LiveData<FingerResult<HomeworkCourseInfo>> getCourseInfo(Long courseId) {

        return api.getHomeworkCourseInfo(courseId);

    }

    public LiveData<FingerResult<HomeworkDetail>> getHomeworkDetail(Long homeworkId) {

        return api.getMyHomeworkInfo(homeworkId);

    }

    public LiveData<FingerResult<Boolean>> uploadHomework(PurchaseHomeUploadQO upload) {

        return api.uploadHomework(upload);

    }

    public LiveData<FingerResult<Boolean>> getUploadedHomework(Long homeworkId) {

        // The id is sent as the API's path id, and the user id is read from the account service at
        // call time.
        return api.getUploadedHomeworkStatus(homeworkId, ServiceManager.getInstance().getAccountService().getUserId());

    }

}
