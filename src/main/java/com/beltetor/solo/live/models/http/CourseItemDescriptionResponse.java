package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Map;

public class CourseItemDescriptionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 1:文字 2:图片
     */
    private Integer type;

    private String content;

    private Map<String, String> extMap;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }
}
