package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CourseItemOptionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    /**
     * 1:列表 2:日期
     */
    private Integer type;

    /**
     * 1:默认展开
     */
    private Integer isOpen;

    private List<CourseItemOptionContentResponse> optionContentList;

    /**
     * 选中的内容
     */
    private List<String> content;

    private Map<String, Object> extendInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public List<CourseItemOptionContentResponse> getOptionContentList() {
        return optionContentList;
    }

    public void setOptionContentList(List<CourseItemOptionContentResponse> optionContentList) {
        this.optionContentList = optionContentList;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
