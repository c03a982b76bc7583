/*
 * Serializable bean for a student's recorded course item. It holds text (name, sub name,
 * description, content), a cover, IDs for the item, its content, schedule, SKU, user and
 * evaluation, and counts of attachments, evaluations, sold units and content parts. It also holds
 * a sequence number, evaluation flags, screen direction, a user outline and a file path. It
 * extends nothing, so unlike StudentCourseItemCommonConsoleResponse, every field it exposes,
 * liveFilePath included, is declared here with plain accessors. All fields start null, and each
 * setter stores its argument unchanged.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;

/**
 * 学生课程反馈回复
 */
public class StudentRecordCourseItemConsoleResponse implements Serializable {
    private String basicDesc;//描述
    /**
     * Counts are boxed Integer, so null marks an unset value, distinct from zero.
     */
    private Integer attachmentCount;
    private String content;
    private Long courseItemContentId;
    private Long courseItemId;
    /**
     * Stored as given; the class does not check its form.
     */
    private String cover;
    private Integer evaluationCount;
    /**
     * Integer flag, not a boolean; the values it takes are not fixed in this class.
     */
    private Integer isEvaluated;
    private String name;
    private Long scheduleId;
    private Integer screenDirection;
    /**
     * Boxed Integer with no lower bound enforced.
     */
    private Integer soldOutQuantity;
    private String subName;
    /**
     * Set separately from userOutlineResponse; the two are not checked against each other.
     */
    private Long userId;
    private UserOutlineResponse userOutlineResponse;
    /**
     * Read together with courseItemContentCount, for example sequence 2 with a count of 5; nothing
     * checks that the sequence stays within the count.
     */
    private Integer sequence; //第几步
    private Integer courseItemContentCount;
    private Long skuId;
    /**
     * Independent of isEvaluated; the class does not tie either flag to the other or to
     * evaluationId.
     */
    private Integer isCanEvaluate;
    /**
     * Stays null until set, even when isEvaluated has been set.
     */
    private Long evaluationId;

    /**
     * Plain field with plain accessors and no default.
     */
    private String liveFilePath;//上传课程


    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public Integer getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(Integer attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCourseItemContentId() {
        return courseItemContentId;
    }

    public void setCourseItemContentId(Long courseItemContentId) {
        this.courseItemContentId = courseItemContentId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(Integer evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public Integer getIsEvaluated() {
        return isEvaluated;
    }

    public void setIsEvaluated(Integer isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(Integer screenDirection) {
        this.screenDirection = screenDirection;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getIsCanEvaluate() {
        return isCanEvaluate;
    }

    public void setIsCanEvaluate(Integer isCanEvaluate) {
        this.isCanEvaluate = isCanEvaluate;
    }

    public String getLiveFilePath() {
        return liveFilePath;
    }

    public void setLiveFilePath(String liveFilePath) {
        this.liveFilePath = liveFilePath;
    }
}
