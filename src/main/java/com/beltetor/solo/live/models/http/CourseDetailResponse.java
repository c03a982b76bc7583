/*
 * Gathers what a course detail view needs: the course itself, teacher details, student and teacher
 * view blocks, and a set of Integer status flags for sign-up, evaluation, limits, start, replay
 * and selling state. It holds values only. The flag codes appear only in the field comments and
 * are never checked here, and any field left unset reads as null.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 认证老师自己的课程详情
 *
 */
public class CourseDetailResponse implements Serializable {

    /**
     * 课程信息
     */
    private CourseResponse courseResponse;

    /**
     * 是否已经申请试听 1：试听  2：普通
     */
    private Integer isAuditioned;

    /**
     * 老师的详细信息
     */
    private TeacherDetailResponse teacherDetailResponse;


    /**是否已报名 0：未报名 1：报名 */
    private Integer isSignuped;

    /**
     * 是否已评价 0   未评价 1   已评价
     */
    private Integer isEvaluationed;

    /**
     * 是否限制报名数量 0  不限制 1  限制
     */
    private Integer isLimitUserCount;

    /**学生展示*/
    private StudentViewResponse studentViewResponse;

    /**老师展示*/
    private TeacherViewResponse teacherViewResponse;

    /**
     * Like the flags below it, this uses 0 and 1 in a boxed Integer rather than a Boolean, so null
     * is a third state that callers must handle before unboxing.
     */
    private Integer isCanWatchReplay;//0：不能  1：能

    private Integer isCanStart;//0：不能  1：能

    private Integer isSoldOut;//是否售完 0：未售完 1：售完

    /**
     * Kept apart from isCanWatchReplay; neither is derived from the other here, so the producer
     * must set both.
     */
    private Integer replayIsExpired;//0:未过期  1：过期

    /**
     * A plain String; this class only stores and returns it, and the display rule lives in the
     * note, not in code.
     */
    private String replayExpireDateWarning;//即将过期警告    如果直播间为空则不显示  不为空，显示为文子提示

    public String getReplayExpireDateWarning() {
        return replayExpireDateWarning;
    }

    public void setReplayExpireDateWarning(String replayExpireDateWarning) {
        this.replayExpireDateWarning = replayExpireDateWarning;
    }

    public Integer getReplayIsExpired() {
        return replayIsExpired;
    }

    public void setReplayIsExpired(Integer replayIsExpired) {
        this.replayIsExpired = replayIsExpired;
    }

    public Integer getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(Integer isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Integer getIsCanStart() {
        return isCanStart;
    }

    public void setIsCanStart(Integer isCanStart) {
        this.isCanStart = isCanStart;
    }

    public Integer getIsCanWatchReplay() {
        return isCanWatchReplay;
    }

    public void setIsCanWatchReplay(Integer isCanWatchReplay) {
        this.isCanWatchReplay = isCanWatchReplay;
    }

    public StudentViewResponse getStudentViewResponse() {
        return studentViewResponse;
    }

    public void setStudentViewResponse(StudentViewResponse studentViewResponse) {
        this.studentViewResponse = studentViewResponse;
    }

    public TeacherViewResponse getTeacherViewResponse() {
        return teacherViewResponse;
    }

    public void setTeacherViewResponse(TeacherViewResponse teacherViewResponse) {
        this.teacherViewResponse = teacherViewResponse;
    }

    public Integer getIsLimitUserCount() {
        return isLimitUserCount;
    }

    public void setIsLimitUserCount(Integer isLimitUserCount) {
        this.isLimitUserCount = isLimitUserCount;
    }

    public Integer getIsEvaluationed() {
        return isEvaluationed;
    }

    public void setIsEvaluationed(Integer isEvaluationed) {
        this.isEvaluationed = isEvaluationed;
    }

    public Integer getIsSignuped() {
        return isSignuped;
    }

    public void setIsSignuped(Integer isSignuped) {
        this.isSignuped = isSignuped;
    }

    /**
     * The courseResponse getter and setter are separated by the isAuditioned pair, but all of them
     * remain plain field access.
     */
    public CourseResponse getCourseResponse() {
        return courseResponse;
    }

    /**
     * According to its note, 1 means audition and 2 means normal, unlike the 0/1 codes the other
     * flags use.
     */
    public Integer getIsAuditioned() {
        return isAuditioned;
    }

    public void setIsAuditioned(Integer isAuditioned) {
        this.isAuditioned = isAuditioned;
    }

    public void setCourseResponse(CourseResponse courseResponse) {
        this.courseResponse = courseResponse;
    }

    public TeacherDetailResponse getTeacherDetailResponse() {
        return teacherDetailResponse;
    }

    public void setTeacherDetailResponse(TeacherDetailResponse teacherDetailResponse) {
        this.teacherDetailResponse = teacherDetailResponse;
    }

}
