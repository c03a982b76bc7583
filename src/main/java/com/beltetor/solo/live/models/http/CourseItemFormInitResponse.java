/*
 * Bundles what a course item form needs at start: the course item itself, option lists for course
 * types and target people, category equipment choices, teacher Q&A, and a flag saying whether a
 * course may be saved without a schedule. It is a Serializable bean with no logic.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseItemFormInitResponse implements Serializable {

    private CourseItemResponse courseItemResponse;

    private List<String> courseTypeDesList;//课程类型

    private List<String> targetPeopleList;//目标人群类型

    /**
     * Both lists are typed as ArrayList, so their setters accept only ArrayList instances and
     * other List types must be copied first.
     */
    private ArrayList<CourseItemEquipmentReactResponse> equipmentReactList;//设备解析

    private ArrayList<TeacherQAResponse> teacherQAList;//老师答疑

    /**
     * No initializer, so the field reads null until setIsAllowNotAddSchedule runs, and the default
     * of 0 in the comment is not applied here.
     */
    private Integer isAllowNotAddSchedule;//是否允许直接保存課程(0不允许,1允许,默认0)

    public List<String> getTargetPeopleList() {
        return targetPeopleList;
    }

    public void setTargetPeopleList(List<String> targetPeopleList) {
        this.targetPeopleList = targetPeopleList;
    }

    public List<String> getCourseTypeDesList() {
        return courseTypeDesList;
    }

    public void setCourseTypeDesList(List<String> courseTypeDesList) {
        this.courseTypeDesList = courseTypeDesList;
    }

    public ArrayList<CourseItemEquipmentReactResponse> getEquipmentReactList() {
        return equipmentReactList;
    }

    public void setEquipmentReactList(ArrayList<CourseItemEquipmentReactResponse> equipmentReactList) {
        this.equipmentReactList = equipmentReactList;
    }

    public ArrayList<TeacherQAResponse> getTeacherQAList() {
        return teacherQAList;
    }

    public void setTeacherQAList(ArrayList<TeacherQAResponse> teacherQAList) {
        this.teacherQAList = teacherQAList;
    }

    public CourseItemResponse getCourseItemResponse() {
        return courseItemResponse;
    }

    public void setCourseItemResponse(CourseItemResponse courseItemResponse) {
        this.courseItemResponse = courseItemResponse;
    }

    public Integer getIsAllowNotAddSchedule() {
        return isAllowNotAddSchedule;
    }

    public void setIsAllowNotAddSchedule(Integer isAllowNotAddSchedule) {
        this.isAllowNotAddSchedule = isAllowNotAddSchedule;
    }
}
