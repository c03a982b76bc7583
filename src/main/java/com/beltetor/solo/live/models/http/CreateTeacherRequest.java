/*
 * Extends BasePersonalRealInfo with the data for creating or updating a teacher profile: user id,
 * verification entries, major field, excellent-student and experience lists, tag codes and other
 * notes. It is a plain mutable bean in which every field but operateType is null until set, and
 * operateType starts at 0.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CreateTeacherRequest extends BasePersonalRealInfo {

    /**
     * userId Long
     */
    private Long userId;

    /**
     * TeacherVerifyRequest[]
     */
    private List<TeacherVerifyRequest> teacherVerifyList;

    /**
     * 操作类型
     */
    private Integer operateType = 0;

    /**
     * 主要课程
     */
    private String majorField;

    /**
     * TeacherExcellentStudentRequest[]
     */
    private List<TeacherExcellentStudentRequest> teacherExcellentStudentList;

    /**
     * TeacherExperienceRequest[]
     */
    private List<TeacherExperienceRequest> teacherExperienceList;

    /**
     * string[] 标签编码
     */
    private List<String> teacherTag;

    /**
     * string 其他
     */
    private String otherInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored verification list itself, so changes made through it alter this request.
     */
    public List<TeacherVerifyRequest> getTeacherVerifyList() {
        return teacherVerifyList;
    }

    public void setTeacherVerifyList(List<TeacherVerifyRequest> teacherVerifyList) {
        this.teacherVerifyList = teacherVerifyList;
    }

    /**
     * Returns 0 unless a setter call stored another value, and setting null replaces that default.
     */
    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public String getMajorField() {
        return majorField;
    }

    public void setMajorField(String majorField) {
        this.majorField = majorField;
    }

    /**
     * Excellent-student and experience entries are kept in separate lists, with no link between
     * them here.
     */
    public List<TeacherExcellentStudentRequest> getTeacherExcellentStudentList() {
        return teacherExcellentStudentList;
    }

    public void setTeacherExcellentStudentList(List<TeacherExcellentStudentRequest> teacherExcellentStudentList) {
        this.teacherExcellentStudentList = teacherExcellentStudentList;
    }

    public List<TeacherExperienceRequest> getTeacherExperienceList() {
        return teacherExperienceList;
    }

    public void setTeacherExperienceList(List<TeacherExperienceRequest> teacherExperienceList) {
        this.teacherExperienceList = teacherExperienceList;
    }

    /**
     * Holds tag codes as plain strings, and the list is shared with whoever set it rather than
     * copied.
     */
    public List<String> getTeacherTag() {
        return teacherTag;
    }

    public void setTeacherTag(List<String> teacherTag) {
        this.teacherTag = teacherTag;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }


}
