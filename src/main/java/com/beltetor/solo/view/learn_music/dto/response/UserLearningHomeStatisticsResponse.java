/*
 * Serializable container for the user's learning statistics on the learning home, plus an audition
 * coupon result and a list of VIP study plans. All counters are boxed Long, so any of them can be
 * null when absent. UserLearningHomeStatisticsWithCouponResponse extends this class and overrides
 * the coupon and study-plan accessors.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.io.Serializable;
import java.util.List;

public class UserLearningHomeStatisticsResponse implements Serializable {
    private Long learningTime; //修练时间
    private Long learningDay; //累计学习天数
    private Long influence; //影响力
    private Long accumulationTrainingCount; //累计练习曲目数
    private Long completedTrainingCount; //累计完成练习数
    /**
     * Unlike learningTime, which has its own label, this field has no description; the code only
     * stores and returns it.
     */
    private Long trainingTime;
    /**
     * On a UserLearningHomeStatisticsWithCouponResponse instance, the overridden accessors read
     * and write the subclass's own field of the same name. This field then stays null in that
     * object.
     */
    private AuditionCouponReceiveResponse auditionCouponReceiveResponse;
    /**
     * The subclass also overrides this list's getter and setter, so the same rule applies: the
     * field here is only used by instances of this exact class.
     */
    private List<VipStudyPlanResponse> vipStudyPlanResponseList;

    public Long getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(Long learningTime) {
        this.learningTime = learningTime;
    }

    public Long getLearningDay() {
        return learningDay;
    }

    public void setLearningDay(Long learningDay) {
        this.learningDay = learningDay;
    }

    public Long getInfluence() {
        return influence;
    }

    public void setInfluence(Long influence) {
        this.influence = influence;
    }

    public Long getAccumulationTrainingCount() {
        return accumulationTrainingCount;
    }

    public void setAccumulationTrainingCount(Long accumulationTrainingCount) {
        this.accumulationTrainingCount = accumulationTrainingCount;
    }

    public Long getCompletedTrainingCount() {
        return completedTrainingCount;
    }

    public void setCompletedTrainingCount(Long completedTrainingCount) {
        this.completedTrainingCount = completedTrainingCount;
    }

    public Long getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public AuditionCouponReceiveResponse getAuditionCouponReceiveResponse() {
        return auditionCouponReceiveResponse;
    }

    public void setAuditionCouponReceiveResponse(AuditionCouponReceiveResponse auditionCouponReceiveResponse) {
        this.auditionCouponReceiveResponse = auditionCouponReceiveResponse;
    }

    public List<VipStudyPlanResponse> getVipStudyPlanResponseList() {
        return vipStudyPlanResponseList;
    }

    public void setVipStudyPlanResponseList(List<VipStudyPlanResponse> vipStudyPlanResponseList) {
        this.vipStudyPlanResponseList = vipStudyPlanResponseList;
    }
}
