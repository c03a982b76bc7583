/*
 * Serializable bean for a live plaza screen: three Integer counters and four ArrayLists, one of
 * banners and three of course details for recent, top and hot-on-live listings. Fields have no
 * defaults, so unset counters and lists read null, and the setters keep the caller's list objects
 * rather than copying them.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.BannerDO;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePlazaResponse implements Serializable{

    /**
     * This counter and subjectCounter carry no note here; like onLiveCounter they are plain
     * Integers with no range check.
     */
    private Integer oneYuanCounter;
    private Integer subjectCounter;
    private Integer onLiveCounter;// 在直播计数器
    private ArrayList<BannerDO> liveBannerList;// 直播通告列表
    /**
     * All three course lists share the CourseDetailResponse element type, so one course object may
     * appear in more than one list; nothing here prevents duplicates.
     */
    private ArrayList<CourseDetailResponse> recentCourseList;// 最近课程列表
    private ArrayList<CourseDetailResponse> topCourseList;// 最热课程列表
    private ArrayList<CourseDetailResponse> hotOnLiveList;// 当前最热直播

    public Integer getOneYuanCounter() {
        return oneYuanCounter;
    }

    public void setOneYuanCounter(Integer oneYuanCounter) {
        this.oneYuanCounter = oneYuanCounter;
    }

    public Integer getSubjectCounter() {
        return subjectCounter;
    }

    public void setSubjectCounter(Integer subjectCounter) {
        this.subjectCounter = subjectCounter;
    }

    public Integer getOnLiveCounter() {
        return onLiveCounter;
    }

    public void setOnLiveCounter(Integer onLiveCounter) {
        this.onLiveCounter = onLiveCounter;
    }

    public ArrayList<BannerDO> getLiveBannerList() {
        return liveBannerList;
    }

    public void setLiveBannerList(ArrayList<BannerDO> liveBannerList) {
        this.liveBannerList = liveBannerList;
    }

    public ArrayList<CourseDetailResponse> getRecentCourseList() {
        return recentCourseList;
    }

    public void setRecentCourseList(ArrayList<CourseDetailResponse> recentCourseList) {
        this.recentCourseList = recentCourseList;
    }

    public ArrayList<CourseDetailResponse> getTopCourseList() {
        return topCourseList;
    }

    public void setTopCourseList(ArrayList<CourseDetailResponse> topCourseList) {
        this.topCourseList = topCourseList;
    }

    public ArrayList<CourseDetailResponse> getHotOnLiveList() {
        return hotOnLiveList;
    }

    public void setHotOnLiveList(ArrayList<CourseDetailResponse> hotOnLiveList) {
        this.hotOnLiveList = hotOnLiveList;
    }
}
