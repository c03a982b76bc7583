/*
 * Carries the options for selecting a list of course items: a term request giving the range, a
 * sort rule code, a channel id, and a flag for whether course categories are wanted. It is
 * Serializable; fields are plain accessors and start as null.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemSelectRequest implements Serializable{
    /**
     * 课程范围
     */
    private CourseItemTermRequest courseItemTerm;
    /**
     * 排序规则
     */
    private Integer courseItemOrder;
    /**
     * 频道Id
     */
    private Long channelId;
    /**
     * 是否需要课程类型
     */
    private Integer needCourseCategoryOption;

    public CourseItemTermRequest getCourseItemTerm() {
        return courseItemTerm;
    }

    public void setCourseItemTerm(CourseItemTermRequest courseItemTerm) {
        this.courseItemTerm = courseItemTerm;
    }

    /**
     * courseItemOrder is a single Integer code, not a CourseItemOrderRequest object, and nothing
     * here checks its value.
     */
    public Integer getCourseItemOrder() {
        return courseItemOrder;
    }

    public void setCourseItemOrder(Integer courseItemOrder) {
        this.courseItemOrder = courseItemOrder;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    /**
     * Integer flag rather than boolean, so null, meaning never set, is a possible state alongside
     * the values a caller sets.
     */
    public Integer getNeedCourseCategoryOption() {
        return needCourseCategoryOption;
    }

    public void setNeedCourseCategoryOption(Integer needCourseCategoryOption) {
        this.needCourseCategoryOption = needCourseCategoryOption;
    }
}
