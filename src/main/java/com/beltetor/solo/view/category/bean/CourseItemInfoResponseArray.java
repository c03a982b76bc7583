/*
 * Serializable holder for a list of course item responses, so the whole list can be passed where
 * one Serializable value is expected. The list is kept and returned as the same reference, and it
 * serializes only if the list and its elements do.
 */
package com.beltetor.solo.view.category.bean;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.List;

public class CourseItemInfoResponseArray implements Serializable{

    private List<CourseItemInfoResponse> infoResponseList;

    public CourseItemInfoResponseArray(List<CourseItemInfoResponse> infoResponseList) {
        this.infoResponseList = infoResponseList;
    }

    public List<CourseItemInfoResponse> getInfoResponseList() {
        return infoResponseList;
    }

    public void setInfoResponseList(List<CourseItemInfoResponse> infoResponseList) {
        this.infoResponseList = infoResponseList;
    }
}
