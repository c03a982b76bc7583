/*
 * Request body for saving one course item's content: an id, the descriptions, the planned time,
 * attachments and an operate type, held in a Serializable bean with no logic.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CourseItemContentRequest implements Serializable {
    private Long id;
    private String basicDesc;
    private String content;
    private Long planningTime;
    /**
     * The list reference is stored as given, and null and empty lists both pass through unchanged.
     */
    private List<FileProperty> attachment;
    /**
     * Starts at 0, so a request that never calls setOperateType carries 0 rather than null, though
     * setOperateType(null) still clears it.
     */
    private Integer operateType = 0;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public List<FileProperty> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<FileProperty> attachment) {
        this.attachment = attachment;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }
}
