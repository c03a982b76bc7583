package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class TrainingCourseListLayout implements Serializable {

    private List<TrainingCourseListResponse> dataList;

    public List<TrainingCourseListResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<TrainingCourseListResponse> dataList) {
        this.dataList = dataList;
    }


    public TrainingCourseListLayout() {
    }

    public TrainingCourseListLayout(List<TrainingCourseListResponse> dataList) {
        this.dataList = dataList;
    }
}
