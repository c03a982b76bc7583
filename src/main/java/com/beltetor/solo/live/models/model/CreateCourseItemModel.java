/*
 * Form state for creating or editing a course item. It extends the create request with three media
 * upload slots, child model lists for descriptions, contents, classes and teacher Q&A, and an
 * edit-mode flag. The three delete lists start as empty ArrayLists, so callers can append removed
 * ids without a null check unless a setter replaces a list with null. The child model lists, by
 * contrast, start null.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.finger_lib_upload.SimpleOpus;
import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;

import java.util.ArrayList;
import java.util.List;

public class CreateCourseItemModel extends CreateCourseItemRequest {
    private SimpleOpus videoOpus;
    private SimpleOpus coverOpus;
    private SimpleOpus videoCoverOpus;
    private List<CourseItemDescriptionModel> courseItemDescriptionModels;
    private List<CourseItemContentModel> courseItemContentModels;
    private List<CourseItemClassModel> courseItemClassModels;
    private List<TeacherQAModel> teacherQAModels;
    /**
     * False by default, so a new model is in create mode until setEditMode(true) is called.
     */
    private boolean isEditMode = false;

    /**
     * Ids collected for removal. Each getter hands out the list itself, so adding to the returned
     * list changes this model's state directly.
     */
    private List<Long> deleteClassIds = new ArrayList<>();
    private List<Long> deleteContentIds = new ArrayList<>();
    private List<Long> deleteTeacherQAIds = new ArrayList<>();

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public SimpleOpus getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(SimpleOpus coverOpus) {
        this.coverOpus = coverOpus;
    }

    public SimpleOpus getVideoCoverOpus() {
        return videoCoverOpus;
    }

    public void setVideoCoverOpus(SimpleOpus videoCoverOpus) {
        this.videoCoverOpus = videoCoverOpus;
    }

    public List<CourseItemDescriptionModel> getCourseItemDescriptionModels() {
        return courseItemDescriptionModels;
    }

    public void setCourseItemDescriptionModels(List<CourseItemDescriptionModel> courseItemDescriptionModels) {
        this.courseItemDescriptionModels = courseItemDescriptionModels;
    }

    public List<CourseItemContentModel> getCourseItemContentModels() {
        return courseItemContentModels;
    }

    public void setCourseItemContentModels(List<CourseItemContentModel> courseItemContentModels) {
        this.courseItemContentModels = courseItemContentModels;
    }

    public List<CourseItemClassModel> getCourseItemClassModels() {
        return courseItemClassModels;
    }

    public void setCourseItemClassModels(List<CourseItemClassModel> courseItemClassModels) {
        this.courseItemClassModels = courseItemClassModels;
    }

    public List<TeacherQAModel> getTeacherQAModels() {
        return teacherQAModels;
    }

    public void setTeacherQAModels(List<TeacherQAModel> teacherQAModels) {
        this.teacherQAModels = teacherQAModels;
    }

    public List<Long> getDeleteClassIds() {
        return deleteClassIds;
    }

    public void setDeleteClassIds(List<Long> deleteClassIds) {
        this.deleteClassIds = deleteClassIds;
    }

    public List<Long> getDeleteContentIds() {
        return deleteContentIds;
    }

    public void setDeleteContentIds(List<Long> deleteContentIds) {
        this.deleteContentIds = deleteContentIds;
    }

    public List<Long> getDeleteTeacherQAIds() {
        return deleteTeacherQAIds;
    }

    public void setDeleteTeacherQAIds(List<Long> deleteTeacherQAIds) {
        this.deleteTeacherQAIds = deleteTeacherQAIds;
    }

    /**
     * Computed from courseItemClassModels on each call rather than stored, so it follows
     * setCourseItemClassModels at once; excluded from fastjson output as a derived value.
     */
    @JSONField(serialize = false)
    public boolean hasClass(){
        return CollectionUtils.isNotEmpty(courseItemClassModels);
    }
}
