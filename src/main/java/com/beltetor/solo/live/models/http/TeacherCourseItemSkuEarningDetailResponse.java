/*
 * Builds the detail view of one course's earnings on top of the summary response: a per-schedule
 * earning list, several money totals, and three schedule lists for unsent, abnormal and ended
 * schedules. The nested Schedule type is the element of all three lists and holds an id, a planned
 * start time, a status code and a reason text. Free amount is redefined here with its own field,
 * so the parent's free amount and this one use separate storage. All fields start null, and the
 * class computes nothing from them.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;

import java.util.Date;
import java.util.List;

/**
 * 直播-收益管理-课程收益-详情
 *
 */
public class TeacherCourseItemSkuEarningDetailResponse extends TeacherCourseItemSkuEarningResponse {

    private List<TeacherCourseItemSkuScheduleEarningResponse> scheduleEarningList;

    /**
     * 计入收益
     */
    private Money signupInAccountAmount;
    /**
     * 预计计入收益
     */
    private Money estimatedSignupInAccountAmount;

    /**
     * 当前报名期收益
     */
    private Money currentSignupAmount;

    /**
     * 当前奖励期收益
     */
    private Money currentRewardAmount;

    /**
     * Backs the overridden free-amount accessors below; the parent keeps its own private
     * freeAmount, which those accessors bypass.
     */
    private Money freeAmount;

    /**
     * 平台扣除分销佣金
     */
    private Money commissionAmount;

    /**
     * 未发送的期次列表
     */
    private List<Schedule> scheduleList;

    /**
     * 异常期次列表
     */
    private List<Schedule> exceptionScheduleList;

    /**
     * 结束的期次列表
     */
    private List<Schedule> endScheduleList;

    public List<TeacherCourseItemSkuScheduleEarningResponse> getScheduleEarningList() {
        return scheduleEarningList;
    }

    public void setScheduleEarningList(List<TeacherCourseItemSkuScheduleEarningResponse> scheduleEarningList) {
        this.scheduleEarningList = scheduleEarningList;
    }

    public Money getSignupInAccountAmount() {
        return signupInAccountAmount;
    }

    public void setSignupInAccountAmount(Money signupInAccountAmount) {
        this.signupInAccountAmount = signupInAccountAmount;
    }

    public Money getEstimatedSignupInAccountAmount() {
        return estimatedSignupInAccountAmount;
    }

    public void setEstimatedSignupInAccountAmount(Money estimatedSignupInAccountAmount) {
        this.estimatedSignupInAccountAmount = estimatedSignupInAccountAmount;
    }

    public Money getCurrentSignupAmount() {
        return currentSignupAmount;
    }

    public void setCurrentSignupAmount(Money currentSignupAmount) {
        this.currentSignupAmount = currentSignupAmount;
    }

    public Money getCurrentRewardAmount() {
        return currentRewardAmount;
    }

    public void setCurrentRewardAmount(Money currentRewardAmount) {
        this.currentRewardAmount = currentRewardAmount;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public List<Schedule> getExceptionScheduleList() {
        return exceptionScheduleList;
    }

    public void setExceptionScheduleList(List<Schedule> exceptionScheduleList) {
        this.exceptionScheduleList = exceptionScheduleList;
    }

    public List<Schedule> getEndScheduleList() {
        return endScheduleList;
    }

    public void setEndScheduleList(List<Schedule> endScheduleList) {
        this.endScheduleList = endScheduleList;
    }

    /**
     * Since both the getter and the setter are overridden, a caller holding this object through
     * the parent type still reads and writes this field.
     */
    @Override
    public Money getFreeAmount() {
        return freeAmount;
    }

    /**
     * Pairs with the getter so that set and get act on the same field; overriding only one of them
     * would split the value across two fields.
     */
    @Override
    public void setFreeAmount(Money freeAmount) {
        this.freeAmount = freeAmount;
    }

    public Money getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Money commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * Element type shared by scheduleList, exceptionScheduleList and endScheduleList; its status
     * is a raw Integer code whose values are not defined in this class.
     */
    public static class Schedule {
        private Long scheduleId;
        private String reason;
        /**
         * The getter returns this stored Date instance itself, so mutating the returned Date
         * changes this Schedule.
         */
        private Date planningStartTime;
        private Integer status;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Date getPlanningStartTime() {
            return planningStartTime;
        }

        public void setPlanningStartTime(Date planningStartTime) {
            this.planningStartTime = planningStartTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Long getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(Long scheduleId) {
            this.scheduleId = scheduleId;
        }
    }

}
