/*
 * Carries one course item's display data for an HTTP response, adding to the fields of
 * CourseItemBaseResponse a teacher summary, evaluation and interest counts, a SKU list and
 * promotion data. Each field is read and written through a plain accessor pair with no checks, so
 * every field stays null until its setter is called. toString prints the subclass fields and then
 * appends the base class's own text.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseItemInfoResponse extends CourseItemBaseResponse {

    /**
     * 品质课icon
     */
    private String qualityCourseIcon;

    /**
     * 最近开课时间
     */
    private String recentLiveDate;


    /**
     * 优惠
     */
    private String couponDesc;

    /**
     * Summary of the course's teacher, filled through setTeacherUserMiniResponse and held as the
     * same object reference that was passed in.
     */
    private TeacherUserMiniResponse teacherUserMiniResponse;

    /**
     * 评价数量
     */
    private Integer evaluationCount;

    /**
     * 总频次
     */
    private Integer totalCount;

    /**
     * sku列表
     */
    private List<CourseItemSkuResponse> courseItemSkuResponseList;

    /**
     * sku数量
     */
    private Integer skuCount;

    /**
     * 感兴趣的人数
     */
    private Integer interestNumber;

    /**
     * 优惠列表
     */
    private List<LivePromotionResponse> promotions;

    /**
     * 优惠id列表
     */
    private List<Long> promotionIds;


    public String getQualityCourseIcon() {
        return qualityCourseIcon;
    }

    public void setQualityCourseIcon(String qualityCourseIcon) {
        this.qualityCourseIcon = qualityCourseIcon;
    }

    public String getRecentLiveDate() {
        return recentLiveDate;
    }

    public void setRecentLiveDate(String recentLiveDate) {
        this.recentLiveDate = recentLiveDate;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public TeacherUserMiniResponse getTeacherUserMiniResponse() {
        return teacherUserMiniResponse;
    }

    public Integer getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public void setTeacherUserMiniResponse(TeacherUserMiniResponse teacherUserMiniResponse) {
        this.teacherUserMiniResponse = teacherUserMiniResponse;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response.
     * skuCount is a separate field and is not derived from this list's size.
     */
    public List<CourseItemSkuResponse> getCourseItemSkuResponseList() {
        return courseItemSkuResponseList;
    }

    public void setCourseItemSkuResponseList(List<CourseItemSkuResponse> courseItemSkuResponseList) {
        this.courseItemSkuResponseList = courseItemSkuResponseList;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(Integer skuCount) {
        this.skuCount = skuCount;
    }

    public Integer getInterestNumber() {
        return interestNumber;
    }

    public void setInterestNumber(Integer interestNumber) {
        this.interestNumber = interestNumber;
    }

    public List<LivePromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<LivePromotionResponse> promotions) {
        this.promotions = promotions;
    }

    /**
     * promotionIds and promotions are set independently; nothing here keeps the id list in step
     * with the promotion objects.
     */
    public List<Long> getPromotionIds() {
        return promotionIds;
    }

    public void setPromotionIds(List<Long> promotionIds) {
        this.promotionIds = promotionIds;
    }

    @Override
    public String toString() {
        return "CourseItemInfoResponse{" +
                "teacherUserMiniResponse=" + teacherUserMiniResponse +
                ", totalCount=" + totalCount +
                ", courseItemSkuResponseList=" + courseItemSkuResponseList +
                ", skuCount=" + skuCount +
                ", interestNumber=" + interestNumber +
                ", evaluationCount=" + evaluationCount +
                ", couponDesc='" + couponDesc + '\'' +
                ", promotions=" + promotions +
                ", promotionIds=" + promotionIds +
                "} " + super.toString();
    }
}
