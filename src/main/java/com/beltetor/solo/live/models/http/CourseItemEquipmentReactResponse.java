/*
 * Holds one course category's choices for a course form: the category id and name, plus lists of
 * study directions, target people, needed equipment and tags. It is a plain bean with no logic,
 * and CourseItemFormInitResponse holds a list of it.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseItemEquipmentReactResponse {

    private Long courseCategoryId;//品类id

    /**
     * The name has no link to the id in this class, so setting one does not update the other.
     */
    private String courseCategoryName;

    /**
     * The four String lists are stored by reference as given. A null list stays null, so code that
     * iterates over them needs a null check.
     */
    private List<String> studyDirectionList;//学习方向

    private List<String> targetPeopleNoteList;//学习人群

    private List<String> needEquipmentList;//需要设备

    private List<String> courseTagList;

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public List<String> getStudyDirectionList() {
        return studyDirectionList;
    }

    public void setStudyDirectionList(List<String> studyDirectionList) {
        this.studyDirectionList = studyDirectionList;
    }

    public List<String> getNeedEquipmentList() {
        return needEquipmentList;
    }

    public void setNeedEquipmentList(List<String> needEquipmentList) {
        this.needEquipmentList = needEquipmentList;
    }

    public List<String> getCourseTagList() {
        return courseTagList;
    }

    public void setCourseTagList(List<String> courseTagList) {
        this.courseTagList = courseTagList;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public List<String> getTargetPeopleNoteList() {
        return targetPeopleNoteList;
    }

    public void setTargetPeopleNoteList(List<String> targetPeopleNoteList) {
        this.targetPeopleNoteList = targetPeopleNoteList;
    }
}
