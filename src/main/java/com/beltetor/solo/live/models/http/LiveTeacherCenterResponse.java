/*
 * Serializable response bean that gathers a teacher's center data into one object: verification
 * entries, a course content summary, two course counts, one nearest live schedule item, teacher
 * counters and a money balance. Every field starts null and is filled only through its setter.
 * Getters hand back the stored reference, so a caller that edits a returned list edits this
 * object's state.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.List;

public class LiveTeacherCenterResponse implements Serializable {

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes the caller
     * makes show through here.
     */
    private List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList;//老师验证信息列表

    private CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse;//课程内容统计信息
    /**
     * Boxed Integer, so null means the count was never set, which differs from a count of zero.
     */
    private Integer courseManageCount; //课程管理内课程数量
    private CourseItemBaseContentSkuScheduleResponse courseItemBaseContentSkuScheduleResponse;//最近一次有直播课

    private UserTeacherMiniCounter userTeacherMiniCounter;//老师统计信息
    /**
     * Set apart from courseManageCount; nothing here checks one count against the other.
     */
    private Integer shouldLiveCourseCount;//应直播的课程个数

    /**
     * Money value with no default; it stays null unless setBalance is called.
     */
    private Money balance;


    public List<TeacherVerifyMiniResponse> getTeacherVerifyMiniResponseList() {
        return teacherVerifyMiniResponseList;
    }

    public void setTeacherVerifyMiniResponseList(List<TeacherVerifyMiniResponse> teacherVerifyMiniResponseList) {
        this.teacherVerifyMiniResponseList = teacherVerifyMiniResponseList;
    }

    public CourseItemTeacherSummaryResponse getCourseItemTeacherSummaryResponse() {
        return courseItemTeacherSummaryResponse;
    }

    public void setCourseItemTeacherSummaryResponse(CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse) {
        this.courseItemTeacherSummaryResponse = courseItemTeacherSummaryResponse;
    }

    public Integer getCourseManageCount() {
        return courseManageCount;
    }

    public void setCourseManageCount(Integer courseManageCount) {
        this.courseManageCount = courseManageCount;
    }

    public CourseItemBaseContentSkuScheduleResponse getCourseItemBaseContentSkuScheduleResponse() {
        return courseItemBaseContentSkuScheduleResponse;
    }

    public void setCourseItemBaseContentSkuScheduleResponse(CourseItemBaseContentSkuScheduleResponse courseItemBaseContentSkuScheduleResponse) {
        this.courseItemBaseContentSkuScheduleResponse = courseItemBaseContentSkuScheduleResponse;
    }

    public UserTeacherMiniCounter getUserTeacherMiniCounter() {
        return userTeacherMiniCounter;
    }

    public void setUserTeacherMiniCounter(UserTeacherMiniCounter userTeacherMiniCounter) {
        this.userTeacherMiniCounter = userTeacherMiniCounter;
    }

    public Integer getShouldLiveCourseCount() {
        return shouldLiveCourseCount;
    }

    public void setShouldLiveCourseCount(Integer shouldLiveCourseCount) {
        this.shouldLiveCourseCount = shouldLiveCourseCount;
    }

    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }
}
