/*
 * Serializable payload for one user's courses: the user id, a course total and a list of course
 * item info. It can be built whole through the three-argument constructor, or built empty and
 * filled through setters. The total is stored apart from the list, so nothing here keeps it equal
 * to the list size.
 */
package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.List;

public class CourseItemLayoutResponse implements Serializable {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 课程总数
     */
    private Integer totalCount;

    private List<CourseItemInfoResponse> courseItemInfoList;


    public CourseItemLayoutResponse(Long userId, Integer totalCount, List<CourseItemInfoResponse> courseItemInfoList) {
        this.userId = userId;
        this.totalCount = totalCount;
        this.courseItemInfoList = courseItemInfoList;
    }

    /**
     * Leaves every field null, for filling through setters.
     */
    public CourseItemLayoutResponse() {
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<CourseItemInfoResponse> getCourseItemInfoList() {
        return courseItemInfoList;
    }

    public void setCourseItemInfoList(List<CourseItemInfoResponse> courseItemInfoList) {
        this.courseItemInfoList = courseItemInfoList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
