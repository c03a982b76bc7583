/*
 * Carries the full editable view of a course item for an HTTP response, on top of
 * CourseItemBaseResponse: category, stage text, learning goals, edit permissions, tags, content
 * and description lists, recurring and single schedules, and a map of extra values. All members
 * are accessor pairs with no logic. The type accessors override the base class's, so this class
 * keeps its own type value. The edit flags canAdjustSequence and addOrDeleteCourseItemContent are
 * primitive booleans and read false until set, while the other fields read null.
 */
package com.beltetor.solo.live.models.http;

import java.util.HashMap;
import java.util.List;

public class CourseItemResponse extends CourseItemBaseResponse {

    /**
     * 课程模式
     */
    private Integer type;

    /**
     * 课程分类
     */
    private Long courseCategoryId;

    /**
     * 阶段标题
     */
    private String stageTitle;

    /**
     * 阶段内容
     */
    private String stageContent;

    /**
     * 学习目标
     */
    private String studyTarget;

    /**
     * 装备
     */
    private String equipment;

    /**
     * 重点笔记
     */
    private String keyNote;

    /**
     * 是否展示问答模式
     */
    private Integer isShowQa;

    /**
     * 能否调整顺序
     */
    private boolean canAdjustSequence;

    /**
     * 不能编辑的字段
     */
    private List<String> courseItemNotEditFields;

    /**
     * 能否新增或删除课程内容
     */
    private boolean addOrDeleteCourseItemContent;

    /**
     * 课程能力描述
     */
    private String learningDirection;

    /**
     * 课程类型描述
     */
    private String courseTypeDes;

    /**
     * 课程标签
     */
    private List<String> tags;

    /**
     * 课程内容
     */
    private List<CourseItemContentResponse> courseItemContentList;

    /**
     * 课程介绍
     */
    private List<CourseItemDescriptionResponse> courseItemDescriptionList;

    /**
     * 周期小节
     */
    private List<CourseItemPeriodScheduleEditResponse> courseItemPeriodScheduleOperateList;

    /**
     * 单次小节
     */
    private List<CourseItemSingleScheduleEditResponse> courseItemSingleScheduleOperateList;

    /**
     * 扩展信息
     */
    private HashMap<String, String> extendInfo;

    /**
     * Primitive boolean, so an unset flag reads as false rather than null.
     */
    public boolean isCanAdjustSequence() {
        return canAdjustSequence;
    }

    public void setCanAdjustSequence(boolean canAdjustSequence) {
        this.canAdjustSequence = canAdjustSequence;
    }

    /**
     * Names of fields that may not be edited. The list is returned as stored, so an empty list and
     * a null list both reach the caller unchanged.
     */
    public List<String> getCourseItemNotEditFields() {
        return courseItemNotEditFields;
    }

    public void setCourseItemNotEditFields(List<String> courseItemNotEditFields) {
        this.courseItemNotEditFields = courseItemNotEditFields;
    }

    /**
     * Also a primitive boolean; false is both the unset value and an explicit refusal, and the two
     * cannot be told apart.
     */
    public boolean isAddOrDeleteCourseItemContent() {
        return addOrDeleteCourseItemContent;
    }

    public void setAddOrDeleteCourseItemContent(boolean addOrDeleteCourseItemContent) {
        this.addOrDeleteCourseItemContent = addOrDeleteCourseItemContent;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getStageTitle() {
        return stageTitle;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
    }

    public String getStageContent() {
        return stageContent;
    }

    public void setStageContent(String stageContent) {
        this.stageContent = stageContent;
    }

    public String getStudyTarget() {
        return studyTarget;
    }

    public void setStudyTarget(String studyTarget) {
        this.studyTarget = studyTarget;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getKeyNote() {
        return keyNote;
    }

    public void setKeyNote(String keyNote) {
        this.keyNote = keyNote;
    }

    /**
     * Overrides the base accessor, so code holding a CourseItemBaseResponse reference reads this
     * class's own type field through it.
     */
    @Override
    public Integer getType() {
        return type;
    }

    /**
     * Writes this class's type field; a call made through a base-class reference lands here as
     * well.
     */
    @Override
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * isShowQa is an Integer, not a boolean, so besides the numbers a caller sets it can also be
     * null when never set.
     */
    public Integer getIsShowQa() {
        return isShowQa;
    }

    public void setIsShowQa(Integer isShowQa) {
        this.isShowQa = isShowQa;
    }

    public String getLearningDirection() {
        return learningDirection;
    }

    public void setLearningDirection(String learningDirection) {
        this.learningDirection = learningDirection;
    }

    public String getCourseTypeDes() {
        return courseTypeDes;
    }

    public void setCourseTypeDes(String courseTypeDes) {
        this.courseTypeDes = courseTypeDes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * The content list is stored and returned by reference with no copy or null check.
     */
    public List<CourseItemContentResponse> getCourseItemContentList() {
        return courseItemContentList;
    }

    public void setCourseItemContentList(List<CourseItemContentResponse> courseItemContentList) {
        this.courseItemContentList = courseItemContentList;
    }

    public List<CourseItemDescriptionResponse> getCourseItemDescriptionList() {
        return courseItemDescriptionList;
    }

    public void setCourseItemDescriptionList(List<CourseItemDescriptionResponse> courseItemDescriptionList) {
        this.courseItemDescriptionList = courseItemDescriptionList;
    }

    /**
     * Element type is the edit response, while CourseItemScheduleValidateRequest carries the
     * same-named list with CourseItemPeriodScheduleOperateRequest elements, so converting between
     * request and response needs an element-by-element mapping.
     */
    public List<CourseItemPeriodScheduleEditResponse> getCourseItemPeriodScheduleOperateList() {
        return courseItemPeriodScheduleOperateList;
    }

    public void setCourseItemPeriodScheduleOperateList(List<CourseItemPeriodScheduleEditResponse> courseItemPeriodScheduleOperateList) {
        this.courseItemPeriodScheduleOperateList = courseItemPeriodScheduleOperateList;
    }

    /**
     * Same pattern for single schedules: elements here are CourseItemSingleScheduleEditResponse,
     * while the request side uses CourseItemSingleScheduleOperateRequest.
     */
    public List<CourseItemSingleScheduleEditResponse> getCourseItemSingleScheduleOperateList() {
        return courseItemSingleScheduleOperateList;
    }

    public void setCourseItemSingleScheduleOperateList(List<CourseItemSingleScheduleEditResponse> courseItemSingleScheduleOperateList) {
        this.courseItemSingleScheduleOperateList = courseItemSingleScheduleOperateList;
    }

    /**
     * Declared as HashMap rather than Map, so setExtendInfo accepts only a HashMap or a subclass
     * of it. The map is stored by reference and nothing limits its keys.
     */
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(HashMap<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
