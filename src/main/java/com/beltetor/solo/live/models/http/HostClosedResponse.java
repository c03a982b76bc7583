/*
 * Serializable result bean for a closed live session, carrying money totals, counters, the live,
 * course and schedule ids, the teacher's outline, a reward ranking list and closing tips for both
 * roles. It holds no logic: a caller fills it through setters, and the getters hand back the same
 * references, so lists and nested objects are shared, not copied.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class HostClosedResponse implements Serializable {

    /**
     * Unlike earning this amount has no inline note; both are Money values with no initializer, so
     * they read null until set.
     */
    private Money rewardAmount;
    private Money earning;// 收益
    private Long rewardCount;// 人气值
    private Long watchCount;// 收看人数
    private Long courseId;// 课程id
    private Long scheduleId;// 课表id
    /**
     * Declared as primitive long, unlike the other ids, so it defaults to 0 instead of null and
     * its getter and setter cannot carry a missing value.
     */
    private long liveId;// 直播id
    private UserOutlineResponse teacherUserOutlineResponse;// 老师大纲响应
    private String instrumentType;// 乐器类型
    /**
     * Each element is a LiveRewardUserRankResponse with its own rank and live id; the list is
     * stored as given, so its size and order are whatever the caller supplied.
     */
    private List<LiveRewardUserRankResponse> rewardTopThree;// 越前三打赏
    /**
     * Plain Long with no unit stated in this class; it is set and returned unchanged.
     */
    private Long timeSpan;
    /**
     * Integer code with the same name as the field in HostCloseRequest; nothing here converts or
     * checks it.
     */
    private Integer closeReasonType;
    private String closedTeacherTip;//直播结束清理提示语老师版
    private String closedStudentTip;//直播结束清理提示语学生版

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

    public String getClosedTeacherTip() {
        return closedTeacherTip;
    }

    public void setClosedTeacherTip(String closedTeacherTip) {
        this.closedTeacherTip = closedTeacherTip;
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

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public Money getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Money rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public Money getEarning() {
        return earning;
    }

    public void setEarning(Money earning) {
        this.earning = earning;
    }

    public Long getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(Long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public List<LiveRewardUserRankResponse> getRewardTopThree() {
        return rewardTopThree;
    }

    public void setRewardTopThree(List<LiveRewardUserRankResponse> rewardTopThree) {
        this.rewardTopThree = rewardTopThree;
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
