/*
 * Bean returned after a purchase, holding a wallet account, recommended course items and a
 * first-sign-up flag. Unlike several of the other response beans here, it does not declare
 * Serializable.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

/**
 * 购买成功详情
 */
public class PurchaseSuccessInfoResponse {

    private UserAccountResponse phoneAccount;//购买成功后的钱包信息

    private List<CourseItemInfoResponse> recommendCourseItemList;//推荐课程列表

    /**
     * Starts at 1, so it reads 1 unless setFirstSignUp stores another value, null included.
     */
    private Integer firstSignUp=1;


    public List<CourseItemInfoResponse> getRecommendCourseItemList() {
        return recommendCourseItemList;
    }

    public void setRecommendCourseItemList(List<CourseItemInfoResponse> recommendCourseItemList) {
        this.recommendCourseItemList = recommendCourseItemList;
    }

    public Integer getFirstSignUp() {
        return firstSignUp;
    }

    public void setFirstSignUp(Integer firstSignUp) {
        this.firstSignUp = firstSignUp;
    }

    public UserAccountResponse getPhoneAccount() {
        return phoneAccount;
    }

    public void setPhoneAccount(UserAccountResponse phoneAccount) {
        this.phoneAccount = phoneAccount;
    }
}
