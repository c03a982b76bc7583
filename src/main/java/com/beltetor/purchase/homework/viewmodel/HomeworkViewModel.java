/*
 * Gives the UI its homework data by forwarding each call to the HomeworkRepository singleton and
 * returning that repository's LiveData unchanged. The view model keeps no fields and caches
 * nothing, so calling a method again asks the repository again; any reuse of results is up to the
 * repository.
 */
package com.beltetor.purchase.homework.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.purchase.homework.repository.HomeworkRepository;
import com.beltetor.purchase.homework.bo.HomeworkCourse;
import com.beltetor.purchase.homework.bo.HomeworkCourseInfo;
import com.beltetor.purchase.homework.bo.HomeworkDetail;
import com.beltetor.purchase.homework.qo.PurchaseHomeUploadQO;

import java.util.List;

public class HomeworkViewModel extends ViewModel {

    public LiveData<FingerResult<List<HomeworkCourse>>> loadHomeworkCourses() {
        return HomeworkRepository.getInstance().getCourses();
    }

    public LiveData<FingerResult<HomeworkCourseInfo>> loadHomeworkCourseInfo(Long courseId) {
        return HomeworkRepository.getInstance().getCourseInfo(courseId);
    }

    /**
     * Takes the commodity courseware id, not the course id that loadHomeworkCourseInfo takes.
     */
    public LiveData<FingerResult<HomeworkDetail>> loadDetail(Long commodityCourseWareId) {
        return HomeworkRepository.getInstance().getHomeworkDetail(commodityCourseWareId);
    }

    public LiveData<FingerResult<Boolean>> submit(PurchaseHomeUploadQO upQo) {
        return HomeworkRepository.getInstance().uploadHomework(upQo);
    }
    //判定作业是否上传成功
    public LiveData<FingerResult<Boolean>> checkAllowUpload(Long purchaseHomeworkId) {
        return HomeworkRepository.getInstance().getUploadedHomework(purchaseHomeworkId);
    }
}
