/*
 * Serializable bean describing a student's link-up session that the server closed: a close reason
 * type, live, schedule and course IDs, the session length and viewer count, the teacher's outline,
 * an instrument type and a tip string. Every field starts null and is set only through its setter,
 * so a reader has to handle any missing value.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

/**
 * 学生连麦被服务器关闭的返回类
 */

public class StudentClosedResponse implements Serializable {
    /**
     * Boxed Integer; the values it may take are not defined in this class.
     */
    private Integer closeReasonType;//学生被关闭的类型

    private Long liveId;//直播ID

    private Long scheduleId;//课程课时ID

    private Long courseId;//课程ID

    /**
     * Long with no unit fixed here, so the code that writes it and the code that reads it must
     * agree on one.
     */
    private Long timeSpan;//课程时长

    /**
     * Boxed Long, so null means never set, which is not the same as zero viewers.
     */
    private Long watchCount;//课程观看人数

    private UserOutlineResponse teacherUserOutlineResponse;//老师的信息

    /**
     * A free String rather than an enum, so any text is accepted.
     */
    private String instrumentType;//乐器类型类型

    private String closedStudentTip;//被服务器关闭之后的提示Tip


    public Integer getCloseReasonType() {
        return closeReasonType;
    }

    public void setCloseReasonType(Integer closeReasonType) {
        this.closeReasonType = closeReasonType;
    }

    public String getClosedStudentTip() {
        return closedStudentTip;
    }

    public void setClosedStudentTip(String closedStudentTip) {
        this.closedStudentTip = closedStudentTip;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public UserOutlineResponse getTeacherUserOutlineResponse() {
        return teacherUserOutlineResponse;
    }

    public void setTeacherUserOutlineResponse(UserOutlineResponse teacherUserOutlineResponse) {
        this.teacherUserOutlineResponse = teacherUserOutlineResponse;
    }

    public Long getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(Long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public Long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(Long watchCount) {
        this.watchCount = watchCount;
    }
}
