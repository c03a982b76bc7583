/*
 * Gathers what is needed to create or edit a course item: identity, descriptive text, content and
 * description entries, teacher Q&A, media, tags, services, and period and single schedule
 * operations. It is a mutable Serializable bean with no logic. Fields are null unless set, except
 * operateType and isAutoAddSchedule, which start at 0 and 1. Getters return stored references and
 * setters replace them, so lists and the map are shared with the caller rather than copied.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CreateCourseItemRequest implements Serializable {
    /**
     * long
     */
    private Long courseItemId;

    /**
     * long
     */
    private Long userId;

    /**
     * string
     */
    private String name;

    /**
     * string
     */
    private String courseTypeDes;

    /**
     * long
     */
    private Long courseCategoryId;

    /**
     * string
     */
    private String stageTitle;

    /**
     * string
     */
    private String stageContent;

    /**
     * string
     */
    private String studyTarget;

    /**
     * string
     */
    private String equipment;

    /**
     * string
     */
    private String keyNote;

    /**
     * int
     */
    private Integer type;

    /**
     * CourseItemContentRequest[]
     */
    private List<CourseItemContentRequest> courseItemContentList;

    /**
     * CourseItemDescriptionRequest[]
     */
    private List<CourseItemDescriptionRequest> courseItemDescriptionList;

    /**
     * Stays null until set, and whether these entries are shown is carried separately by isShowQa,
     * with nothing here tying the two together.
     */
    private List<TeacherQARequest> teacherQAList;

    /**
     * int 是否展示问答
     */
    private Integer isShowQa;

    /**
     * cover string
     */
    private String cover;

    /**
     * learning_direction string
     */
    private String learningDirection;

    /**
     * 视频地址
     */
    private String video;

    /**
     * tags String[]
     */
    private List<String> tags;

    /**
     * services String[]
     */
    private List<String> services;

    /**
     * CourseItemPeriodScheduleOperateRequest[]
     */
    private List<CourseItemPeriodScheduleOperateRequest> courseItemPeriodScheduleOperateList;

    /**
     * CourseItemSingleScheduleOperateRequest[]
     */
    private List<CourseItemSingleScheduleOperateRequest> courseItemSingleScheduleOperateList;

    /**
     * 操作类型
     */
    private Integer operateType = 0;

    /**
     * 是否需要立即发布课程
     */
    private Integer isPublish;

    /**
     * 是否自动保存直播排期
     */
    private Integer isAutoAddSchedule = 1;

    /**
     * Free-form string pairs, so unlike the Object-typed extendInfo in CourseResponse, both keys
     * and values must be strings here.
     */
    private HashMap<String, String> extendInfo;


    /**
     * Returns null until set, because nothing in this class fills the id itself.
     */
    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseTypeDes() {
        return courseTypeDes;
    }

    public void setCourseTypeDes(String courseTypeDes) {
        this.courseTypeDes = courseTypeDes;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the stored list reference, so additions made through it change this request, and it
     * is null if never set.
     */
    public List<CourseItemContentRequest> getCourseItemContentList() {
        return courseItemContentList;
    }

    public void setCourseItemContentList(List<CourseItemContentRequest> courseItemContentList) {
        this.courseItemContentList = courseItemContentList;
    }


    public List<CourseItemDescriptionRequest> getCourseItemDescriptionList() {
        return courseItemDescriptionList;
    }

    /**
     * Keeps the caller's list as given, so later changes the caller makes to that list show up
     * here too.
     */
    public void setCourseItemDescriptionList(List<CourseItemDescriptionRequest> courseItemDescriptionList) {
        this.courseItemDescriptionList = courseItemDescriptionList;
    }

    public List<TeacherQARequest> getTeacherQAList() {
        return teacherQAList;
    }

    public void setTeacherQAList(List<TeacherQARequest> teacherQAList) {
        this.teacherQAList = teacherQAList;
    }

    /**
     * Returns the boxed flag as stored, which is null when unset because this field has no
     * default.
     */
    public Integer getIsShowQa() {
        return isShowQa;
    }

    public void setIsShowQa(Integer isShowQa) {
        this.isShowQa = isShowQa;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }



    public String getLearningDirection() {
        return learningDirection;
    }

    public void setLearningDirection(String learningDirection) {
        this.learningDirection = learningDirection;
    }

    /**
     * Returns the stored tag list, or null, without copying it.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }


    /**
     * Period and single schedule operations are held in two separate lists, and each may be null
     * or empty independently of the other.
     */
    public List<CourseItemPeriodScheduleOperateRequest> getCourseItemPeriodScheduleOperateList() {
        return courseItemPeriodScheduleOperateList;
    }

    public void setCourseItemPeriodScheduleOperateList(List<CourseItemPeriodScheduleOperateRequest> courseItemPeriodScheduleOperateList) {
        this.courseItemPeriodScheduleOperateList = courseItemPeriodScheduleOperateList;
    }

    public List<CourseItemSingleScheduleOperateRequest> getCourseItemSingleScheduleOperateList() {
        return courseItemSingleScheduleOperateList;
    }

    public void setCourseItemSingleScheduleOperateList(List<CourseItemSingleScheduleOperateRequest> courseItemSingleScheduleOperateList) {
        this.courseItemSingleScheduleOperateList = courseItemSingleScheduleOperateList;
    }

    /**
     * Defaults to 0 from the field initialiser, so a request built without setOperateType still
     * carries 0.
     */
    public Integer getOperateType() {
        return operateType;
    }

    /**
     * Passing null overwrites the default 0, after which the getter returns null.
     */
    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    /**
     * Has no initialiser, so unlike operateType and isAutoAddSchedule it is null until set.
     */
    public Integer getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(Integer isPublish) {
        this.isPublish = isPublish;
    }

    /**
     * Defaults to 1 from the field initialiser and becomes 0, null or another value only through
     * the setter.
     */
    public Integer getIsAutoAddSchedule() {
        return isAutoAddSchedule;
    }

    public void setIsAutoAddSchedule(Integer isAutoAddSchedule) {
        this.isAutoAddSchedule = isAutoAddSchedule;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the stored map itself, which is null until set, so callers must check before calling
     * put.
     */
    public HashMap<String, String> getExtendInfo() {
        return extendInfo;
    }

    /**
     * Takes the concrete HashMap type, so a caller holding another Map implementation must copy it
     * into a HashMap first.
     */
    public void setExtendInfo(HashMap<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
