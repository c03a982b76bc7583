/*
 * Serializable response describing one user's submitted homework together with the teacher's
 * evaluation of it. It holds the submitter and evaluator IDs, the chapter, type and content links,
 * ability tags, comment text, score, icon, evaluation status, an extra-info map, helper resources
 * and a nested submission object. There is only the implicit default constructor, so every field
 * starts null until a setter runs. VipHomeworkAnswerVH switches on the EvaluationStatus constants
 * to choose a comment view, and passes an object of this type to VipHomeworkCommentedView when the
 * status is three.
 */
package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VipUserHomeworkInfoResponse implements Serializable {
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 老师评价的应用户ID
     */
    private Long teacherUserId;
    /**
     * 课程ID
     */
    private Long chapterId;
    /**
     * 类型，见 TypeCode
     */
    private Integer homeworkType;
    /**
     * 作业内容链接
     */
    private String homeworkContent;
    /**
     * 作业内容链接封面
     */
    private String homeworkContentCover;
    /**
     * 老师对能力评估码值集合
     */
    private List<String> abilityEvaluationTags;
    /**
     * 老师对作业的点评内容
     */
    private String evaluationDes;
    /**
     * 老师对作业的评分
     */
    private Float evaluationScore;
    /**
     * 老师对作业的评价icon地址
     */
    private String evaluationIcon;
    /**
     * 老师对作业的评估状态 1-未被点评,2-正在点评,3-已被点评，见 EvaluationStatus
     */
    private Integer evaluationStatus;
    /**
     * 扩展字段，键为“time”、“name”
     */
    private Map<String, String> extendInfo;
    /**
     * 辅助评价资源地址信息
     */
    private List<CommonResourceResponse> evaluationResources;
    /**
     * 提交作业的内容
     */
    private VipHomeworkInfoResponse vipHomeworkInfoResponse;

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(Long teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public Integer getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(Integer homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getHomeworkContentCover() {
        return homeworkContentCover;
    }

    public void setHomeworkContentCover(String homeworkContentCover) {
        this.homeworkContentCover = homeworkContentCover;
    }

    public List<String> getAbilityEvaluationTags() {
        return abilityEvaluationTags;
    }

    public void setAbilityEvaluationTags(List<String> abilityEvaluationTags) {
        this.abilityEvaluationTags = abilityEvaluationTags;
    }

    public String getEvaluationDes() {
        return evaluationDes;
    }

    public void setEvaluationDes(String evaluationDes) {
        this.evaluationDes = evaluationDes;
    }

    /**
     * Boxed, so it stays null until set; unboxing it to float before a null check throws
     * NullPointerException.
     */
    public Float getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Float evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getEvaluationIcon() {
        return evaluationIcon;
    }

    public void setEvaluationIcon(String evaluationIcon) {
        this.evaluationIcon = evaluationIcon;
    }

    /**
     * Stored as Integer while VipHomeworkAnswerVH.AnswerData returns the status as a primitive
     * int, so turning a null here into that int needs a chosen default.
     */
    public Integer getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(Integer evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public VipHomeworkInfoResponse getVipHomeworkInfoResponse() {
        return vipHomeworkInfoResponse;
    }

    public void setVipHomeworkInfoResponse(VipHomeworkInfoResponse vipHomeworkInfoResponse) {
        this.vipHomeworkInfoResponse = vipHomeworkInfoResponse;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public List<CommonResourceResponse> getEvaluationResources() {
        return evaluationResources;
    }

    public void setEvaluationResources(List<CommonResourceResponse> evaluationResources) {
        this.evaluationResources = evaluationResources;
    }

    /**
     * Repeats the values of VipUserHomeworkCreateRequest.HomeworkTypeCode; the two interfaces are
     * separate, so changing one leaves the other as it is.
     */
    public interface TypeCode {
        int typeThree = 3;
        int typeFour = 4;
    }

    /**
     * statusNone adds a zero value besides the 1 to 3 range described on evaluationStatus;
     * VipHomeworkAnswerVH handles only one, two and three, and for any other value, zero included,
     * it adds no comment view.
     */
    public interface EvaluationStatus {
        int statusNone = 0;
        int statusOne = 1;
        int statusTwo = 2;
        int statusThree = 3;
    }
}
