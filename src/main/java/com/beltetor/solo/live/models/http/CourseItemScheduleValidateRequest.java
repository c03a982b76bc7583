/*
 * Gathers what is needed to validate a course item's schedules: course and user ids, the content
 * list, and the recurring and single schedule operation lists. It is a plain holder with accessor
 * pairs and null defaults. The recurring list uses CourseItemPeriodScheduleOperateRequest, which
 * extends CourseItemScheduleOperateBaseRequest, so each element also carries the shared stock,
 * price and SKU fields.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseItemScheduleValidateRequest {

    /**
     * 课程id
     */
    private Long courseItemId;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 课程内容
     */
    private List<CourseItemContentRequest> courseItemContentList;

    /**
     * 周期小节
     */
    private List<CourseItemPeriodScheduleOperateRequest> courseItemPeriodScheduleOperateList;

    /**
     * 单次小节
     */
    private List<CourseItemSingleScheduleOperateRequest> courseItemSingleScheduleOperateList;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Each list is returned by reference. Null and empty lists are not told apart or replaced
     * here.
     */
    public List<CourseItemContentRequest> getCourseItemContentList() {
        return courseItemContentList;
    }

    public void setCourseItemContentList(List<CourseItemContentRequest> courseItemContentList) {
        this.courseItemContentList = courseItemContentList;
    }

    /**
     * The same-named list in CourseItemResponse holds edit responses, so this request's list and
     * that response's list are not interchangeable.
     */
    public List<CourseItemPeriodScheduleOperateRequest> getCourseItemPeriodScheduleOperateList() {
        return courseItemPeriodScheduleOperateList;
    }

    public void setCourseItemPeriodScheduleOperateList(List<CourseItemPeriodScheduleOperateRequest> courseItemPeriodScheduleOperateList) {
        this.courseItemPeriodScheduleOperateList = courseItemPeriodScheduleOperateList;
    }

    public List<CourseItemSingleScheduleOperateRequest> getCourseItemSingleScheduleOperateList() {
        return courseItemSingleScheduleOperateList;
    }

    public void setCourseItemSingleScheduleOperateList(List<CourseItemSingleScheduleOperateRequest> courseItemSingleScheduleOperateList) {
        this.courseItemSingleScheduleOperateList = courseItemSingleScheduleOperateList;
    }
}
