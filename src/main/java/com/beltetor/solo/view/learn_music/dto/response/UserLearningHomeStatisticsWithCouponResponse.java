/*
 * Extends the learning statistics with a present course. It redeclares the coupon and study-plan
 * fields under the same names, and its overriding accessors use these redeclared fields. Code
 * holding this object as the parent type therefore still reaches the subclass fields through the
 * getters.
 */
package com.beltetor.solo.view.learn_music.dto.response;

import com.beltetor.solo.dto.PresentCourseResponse;
import com.beltetor.solo.vip.dto.VipStudyPlanResponse;

import java.util.List;

public class UserLearningHomeStatisticsWithCouponResponse extends UserLearningHomeStatisticsResponse {
    /**
     * Hides the parent's private field of the same name; the parent's copy is never set through
     * this object's setters.
     */
    private AuditionCouponReceiveResponse auditionCouponReceiveResponse;

    private PresentCourseResponse presentCourseResponse;

    private List<VipStudyPlanResponse> vipStudyPlanResponseList;

    public PresentCourseResponse getPresentCourseResponse() {
        return presentCourseResponse;
    }

    public void setPresentCourseResponse(PresentCourseResponse presentCourseResponse) {
        this.presentCourseResponse = presentCourseResponse;
    }

    @Override
    public AuditionCouponReceiveResponse getAuditionCouponReceiveResponse() {
        return auditionCouponReceiveResponse;
    }

    @Override
    public void setAuditionCouponReceiveResponse(AuditionCouponReceiveResponse auditionCouponReceiveResponse) {
        this.auditionCouponReceiveResponse = auditionCouponReceiveResponse;
    }

    @Override
    public List<VipStudyPlanResponse> getVipStudyPlanResponseList() {
        return vipStudyPlanResponseList;
    }

    @Override
    public void setVipStudyPlanResponseList(List<VipStudyPlanResponse> vipStudyPlanResponseList) {
        this.vipStudyPlanResponseList = vipStudyPlanResponseList;
    }
}
