package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class CourseItemShowTemplateDataResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long templateId;

    private String templateName;

    /**
     * 数据来源，决定子项的类型
     */
    private Integer templateDataSource;

    private List<Object> childCourseItemDataList;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Integer getTemplateDataSource() {
        return templateDataSource;
    }

    public void setTemplateDataSource(Integer templateDataSource) {
        this.templateDataSource = templateDataSource;
    }

    public List<Object> getChildCourseItemDataList() {
        return childCourseItemDataList;
    }

    public void setChildCourseItemDataList(List<Object> childCourseItemDataList) {
        this.childCourseItemDataList = childCourseItemDataList;
    }
}
