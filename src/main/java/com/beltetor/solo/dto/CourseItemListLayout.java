package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import java.io.Serializable;
import java.util.List;

/**
 * A list of (live) courses shown as a block, e.g. the courses recommended for a training chapter.
 */
public class CourseItemListLayout implements Serializable {

    private List<CourseItemInfoResponse> dataList;

    public List<CourseItemInfoResponse> getDataList() {
        return dataList;
    }

    public void setDataList(List<CourseItemInfoResponse> dataList) {
        this.dataList = dataList;
    }
}
