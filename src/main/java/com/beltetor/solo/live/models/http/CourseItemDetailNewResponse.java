/*
 * Carries the data for the newer course item detail page by extending CourseItemDetailResponse. It
 * adds an attachment count, service descriptions, coupon and audition-coupon text, a default
 * evaluation, a teacher summary, course info and outline lists, a sold count, promotions and a
 * preview flag. It only holds values: a caller builds it through setters and reads it through
 * getters, and no method calls another. The type accessors are overridden onto a field declared
 * here. Most fields are boxed types or lists that stay null until set, while preview is a
 * primitive that starts false.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.CourseServiceDescription;

import java.util.List;

/**
 * 新主页详情
 */
public class CourseItemDetailNewResponse extends CourseItemDetailResponse {
    /**
     * Long, and null until set; nothing here derives it from the attachment or outline lists.
     */
    private Long attachmentCount;//附件数目

    private List<CourseServiceDescription> serviceDescription;

    /**
     * A Boolean has three states here: true, false, or null when never set.
     */
    private Boolean hasFirstContentSku;//是否有单节课商品

    private CourseItemAuditionCouponDescResponse auditionCouponDescResponse;

    private CommonEvaluationDefaultResponse defaultEvaluationResponse;

    private CourseItemTeacherSummaryWithTitleResponse courseItemTeacherSummaryWithTitleResponse;

    private String couponDesc;

    /**
     * Both list fields keep the reference passed to the setter, and null and empty lists pass
     * through unchanged.
     */
    private List<CourseItemInfoResponse> courseItemInfoResponseList;//课程信息

    private List<CourseItemContentRecordOutlineResponse> courseItemContentRecordOutlineResponseList;//大纲信息
    private String subName;

    /**
     * A Long count that is null until set; nothing in this class computes it.
     */
    private Long scheduleCount;//已售的

    /**
     * Backs the overridden getType and setType, so every caller reads and writes the type here,
     * including callers that hold a base-class reference.
     */
    private Integer type;

    /**
     * promotions and promotionIds are set independently, and nothing in this class keeps the ids
     * matching the promotion objects.
     */
    private List<LivePromotionResponse> promotions;

    private List<Long> promotionIds;

    public Long getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Long attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public List<CourseServiceDescription> getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(List<CourseServiceDescription> serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public Boolean getHasFirstContentSku() {
        return hasFirstContentSku;
    }

    public void setHasFirstContentSku(Boolean hasFirstContentSku) {
        this.hasFirstContentSku = hasFirstContentSku;
    }

    public CourseItemAuditionCouponDescResponse getAuditionCouponDescResponse() {
        return auditionCouponDescResponse;
    }

    public void setAuditionCouponDescResponse(CourseItemAuditionCouponDescResponse auditionCouponDescResponse) {
        this.auditionCouponDescResponse = auditionCouponDescResponse;
    }

    public CommonEvaluationDefaultResponse getDefaultEvaluationResponse() {
        return defaultEvaluationResponse;
    }

    public void setDefaultEvaluationResponse(CommonEvaluationDefaultResponse defaultEvaluationResponse) {
        this.defaultEvaluationResponse = defaultEvaluationResponse;
    }

    public CourseItemTeacherSummaryWithTitleResponse getCourseItemTeacherSummaryWithTitleResponse() {
        return courseItemTeacherSummaryWithTitleResponse;
    }

    public void setCourseItemTeacherSummaryWithTitleResponse(CourseItemTeacherSummaryWithTitleResponse courseItemTeacherSummaryWithTitleResponse) {
        this.courseItemTeacherSummaryWithTitleResponse = courseItemTeacherSummaryWithTitleResponse;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public List<CourseItemContentRecordOutlineResponse> getCourseItemContentRecordOutlineResponseList() {
        return courseItemContentRecordOutlineResponseList;
    }

    public void setCourseItemContentRecordOutlineResponseList(List<CourseItemContentRecordOutlineResponse> courseItemContentRecordOutlineResponseList) {
        this.courseItemContentRecordOutlineResponseList = courseItemContentRecordOutlineResponseList;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    @Override
    public Integer getType() {
        return type;
    }

    @Override
    public void setType(Integer type) {
        this.type = type;
    }

    public Long getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(Long scheduleCount) {
        this.scheduleCount = scheduleCount;
    }



    public List<CourseItemInfoResponse> getCourseItemInfoResponseList() {
        return courseItemInfoResponseList;
    }

    public void setCourseItemInfoResponseList(List<CourseItemInfoResponse> courseItemInfoResponseList) {
        this.courseItemInfoResponseList = courseItemInfoResponseList;
    }

    public List<LivePromotionResponse> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<LivePromotionResponse> promotions) {
        this.promotions = promotions;
    }

    public List<Long> getPromotionIds() {
        return promotionIds;
    }

    public void setPromotionIds(List<Long> promotionIds) {
        this.promotionIds = promotionIds;
    }

    /**
     * Set on the client when a course being published is shown in the detail layout before it is
     * saved; such a preview leaves out evaluations and buying.
     */
    private boolean preview;

    /**
     * Primitive, so preview reads false until setPreview(true) is called and can never be null.
     */
    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }
}
