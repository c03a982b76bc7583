/*
 * Extends the course schedule response with what a student may do around an upcoming live: how
 * long they may watch for free, whether they bought the course, whether replay and evaluation are
 * allowed, and any error text. Defaults matter here: free viewing time starts at 300 seconds and
 * the replay and evaluation flags start at 0. An unfilled response therefore denies replay and
 * evaluation while still allowing five minutes of free viewing.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

/**
 * 直播-老师操作学生-即将直播
 */
public class StudentWaitLiveResponse extends CourseItemContentSkuScheduleResponse implements Serializable {

    /**
     * 学生免费可看时间(秒)
     */
    private Long canAuditionTime = 300L;

    private UserOutlineResponse userOutlineResponse;

    /**
     * 是否购买课程
     */
    private Integer isBuyCourseItem;

    /**
     * 异常信息
     */
    private String exceptionDesc;

    /**
     * 0:不能观看回放
     * 1:可以观看回放
     */
    private Integer isCanWatchReplay = 0;

    /**
     * 是否展示打分 0-不展示 1-展示
     */
    private Integer showPoint;

    /**
     * 是否能评价 0-不能评价 1-可以评价
     */
    private Integer isCanEvaluate = 0;

    /**
     * 课程评价ID
     */
    private Long evaluationId;

    public Integer getIsBuyCourseItem() {
        return isBuyCourseItem;
    }

    public void setIsBuyCourseItem(Integer isBuyCourseItem) {
        this.isBuyCourseItem = isBuyCourseItem;
    }


    public String getExceptionDesc() {
        return exceptionDesc;
    }

    public void setExceptionDesc(String exceptionDesc) {
        this.exceptionDesc = exceptionDesc;
    }

    /**
     * Overrides the parent's getter so the value comes from this class's own isCanWatchReplay
     * field, which defaults to 0; whatever the parent stores is not read through this accessor.
     */
    @Override
    public Integer getIsCanWatchReplay() {
        return isCanWatchReplay;
    }

    /**
     * Writes only this class's field, so the overriding getter returns exactly the value set here.
     */
    @Override
    public void setIsCanWatchReplay(Integer isCanWatchReplay) {
        this.isCanWatchReplay = isCanWatchReplay;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Integer getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(Integer showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * The value is in seconds: the default 300L equals five minutes.
     */
    public Long getCanAuditionTime() {
        return canAuditionTime;
    }

    public void setCanAuditionTime(Long canAuditionTime) {
        this.canAuditionTime = canAuditionTime;
    }

    public Integer getIsCanEvaluate() {
        return isCanEvaluate;
    }

    public void setIsCanEvaluate(Integer isCanEvaluate) {
        this.isCanEvaluate = isCanEvaluate;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }
}
