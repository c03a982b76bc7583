/*
 * Describes a schedule date conflict: which lesson sequence clashes, which content id clashes, and
 * a description. The description starts as a fixed default message and is replaced only when a
 * payload or setter supplies another value, which may be null.
 */
package com.beltetor.solo.live.models.model;

public class ScheduleDateConflictResponse {
    private String conflictDesc = "与某节课时间冲突了";
    private Integer sequence;//描述里的第几节课
    private Long courseItemContentId;//重复的内容是哪一个

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Long getCourseItemContentId() {
        return courseItemContentId;
    }

    public void setCourseItemContentId(Long courseItemContentId) {
        this.courseItemContentId = courseItemContentId;
    }

    public String getConflictDesc() {
        return conflictDesc;
    }

    public void setConflictDesc(String conflictDesc) {
        this.conflictDesc = conflictDesc;
    }
}
