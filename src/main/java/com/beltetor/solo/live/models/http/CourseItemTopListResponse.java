/*
 * Bundles the data for a course-item listing response: an item count plus lists of banners, course
 * items, category summaries, live items, recommended teachers and today's live items. Every field
 * starts null and is filled only through its setter, so readers must null-check each list. Getters
 * return the stored list itself, so changes made through them alter this object.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.BannerDO;

import java.util.ArrayList;
import java.util.List;

public class CourseItemTopListResponse {

    /**
     * Boxed Integer, so it is null when the count was never set rather than zero, and unboxing it
     * without a check throws NullPointerException.
     */
    private Integer courseItemCount;

    /**
     * Declared as the concrete ArrayList, unlike the List-typed fields below, so the setters for
     * this field and the next accept only ArrayList instances.
     */
    private ArrayList<BannerDO> bannerResponseList;
    private ArrayList<CourseItemInfoResponse> courseItemInfoResponseList;
    private List<CourseCategoryInfoMiniResponse> courseCategoryInfoMiniResponseList;
    private List<CourseItemLiveResponse> courseItemLiveResponseList;
    private List<RecommendTeacherResponse> recommendTeacherResponseList;

    /**
     * Holds the same element type as courseItemLiveResponseList, but the two lists are stored
     * independently and nothing here keeps one a subset of the other.
     */
    private List<CourseItemLiveResponse> todayCourseItemLiveResponseList;

    public Integer getCourseItemCount() {
        return courseItemCount;
    }

    public void setCourseItemCount(Integer courseItemCount) {
        this.courseItemCount = courseItemCount;
    }

    public ArrayList<BannerDO> getBannerResponseList() {
        return bannerResponseList;
    }

    public void setBannerResponseList(ArrayList<BannerDO> bannerResponseList) {
        this.bannerResponseList = bannerResponseList;
    }

    public ArrayList<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(ArrayList<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }

    public List<CourseCategoryInfoMiniResponse> getCourseCategoryInfoMiniResponseList() {
        return courseCategoryInfoMiniResponseList;
    }

    public void setCourseCategoryInfoMiniResponseList(List<CourseCategoryInfoMiniResponse> courseCategoryInfoMiniResponseList) {
        this.courseCategoryInfoMiniResponseList = courseCategoryInfoMiniResponseList;
    }

    public List<CourseItemLiveResponse> getCourseItemLiveResponseList() {
        return courseItemLiveResponseList;
    }

    public void setCourseItemLiveResponseList(List<CourseItemLiveResponse> courseItemLiveResponseList) {
        this.courseItemLiveResponseList = courseItemLiveResponseList;
    }

    public List<RecommendTeacherResponse> getRecommendTeacherResponseList() {
        return recommendTeacherResponseList;
    }

    public void setRecommendTeacherResponseList(List<RecommendTeacherResponse> recommendTeacherResponseList) {
        this.recommendTeacherResponseList = recommendTeacherResponseList;
    }

    public List<CourseItemLiveResponse> getTodayCourseItemLiveResponseList() {
        return todayCourseItemLiveResponseList;
    }

    public void setTodayCourseItemLiveResponseList(List<CourseItemLiveResponse> todayCourseItemLiveResponseList) {
        this.todayCourseItemLiveResponseList = todayCourseItemLiveResponseList;
    }
}
