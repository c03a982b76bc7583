package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings for uploading a score: the instruments and the styles one can pick.
 */
public class MusicConfInfoResponse implements Serializable {

    private ArrayList<CourseCategoryResponse> courseCategoryResponseList; // 可选的乐器（课程类目）
    private List<String> typeTags; // 曲谱风格

    public ArrayList<CourseCategoryResponse> getCourseCategoryResponseList() {
        return courseCategoryResponseList;
    }

    public void setCourseCategoryResponseList(ArrayList<CourseCategoryResponse> courseCategoryResponseList) {
        this.courseCategoryResponseList = courseCategoryResponseList;
    }

    public List<String> getTypeTags() {
        return typeTags;
    }

    public void setTypeTags(List<String> typeTags) {
        this.typeTags = typeTags;
    }
}
