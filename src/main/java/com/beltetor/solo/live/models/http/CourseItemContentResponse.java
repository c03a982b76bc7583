/*
 * Response for one piece of course item content. It carries the fields of CourseItemContentRequest
 * plus the owning course item id, a sequence number and a list of fields that may not be edited.
 * It has no logic, and fastjson annotations keep one UI flag out of its JSON.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CourseItemContentResponse {
    private Long id;
    private Long courseItemId;
    private String basicDesc;
    private String content;
    private Long planningTime;
    private List<FileProperty> attachment;
    private List<String> contentNotEditFields;
    /**
     * The sequence is a boxed Integer, so it is null until set.
     */
    private Integer sequence;
    /**
     * Primitive boolean, so it defaults to false and is never null. Bean access uses the property
     * name expand through isExpand and setExpand.
     */
    private boolean isExpand;

    public List<String> getContentNotEditFields() {
        return contentNotEditFields;
    }

    /**
     * serialize = false on the getter keeps this flag out of the JSON that fastjson writes.
     */
    @JSONField(serialize = false)
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * The annotation on the setter sets only serialize and leaves fastjson's deserialize attribute
     * at its default.
     */
    @JSONField(serialize = false)
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setContentNotEditFields(List<String> contentNotEditFields) {
        this.contentNotEditFields = contentNotEditFields;
    }

    public List<FileProperty> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<FileProperty> attachment) {
        this.attachment = attachment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(Long planningTime) {
        this.planningTime = planningTime;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
