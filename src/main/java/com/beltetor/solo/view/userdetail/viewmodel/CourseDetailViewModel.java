/*
 * Holds the current course-detail query in LiveData and forwards course-detail fetches to the
 * shared CourseDetailRepository singleton. The two fetch methods take the query as an argument and
 * never read qoLiveData, so callers must pass the query explicitly. Results arrive as
 * FingerResult-wrapped LiveData, one for the initial data and one for the item list.
 */
package com.beltetor.solo.view.userdetail.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.beltetor.finger.retrofit_data.FingerResult;
import com.beltetor.solo.view.userdetail.bo.CourseDetailBO;
import com.beltetor.solo.view.userdetail.bo.CourseDetailInitBO;
import com.beltetor.solo.view.userdetail.course.CourseDetailRepository;
import com.beltetor.solo.view.userdetail.qo.GetCourseDetailQO;

import java.util.List;

public class CourseDetailViewModel extends ViewModel {
    private MutableLiveData<GetCourseDetailQO> qoLiveData = new MutableLiveData<>();

    /**
     * Returns the field itself, so every observer and writer shares this one instance for the
     * ViewModel's lifetime.
     */
    public MutableLiveData<GetCourseDetailQO> getQoLiveData() {
        return qoLiveData;
    }

    public LiveData<FingerResult<CourseDetailInitBO>> getCourseDetailInit(GetCourseDetailQO getCourseDetailQO) {
        return CourseDetailRepository.getInstance().getCourseDetailInit(getCourseDetailQO);
    }

    public LiveData<FingerResult<List<CourseDetailBO>>> getCourseDetailList(GetCourseDetailQO getCourseDetailQO) {
        return CourseDetailRepository.getInstance().getCourseDetailList(getCourseDetailQO);
    }
}
