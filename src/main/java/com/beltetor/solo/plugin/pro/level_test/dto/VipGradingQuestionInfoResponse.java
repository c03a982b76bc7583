package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One level-test question of the downloaded bundle. It is stored as JSON and handed to the H5
 * test page as it is.
 */
public class VipGradingQuestionInfoResponse implements Serializable {

    private Long id;
    private Long categoryId;
    private Integer questionLevel;
    private List<Integer> abilityDimensions;
    private String title;
    private String content;
    private Map<String, Object> extendInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getQuestionLevel() {
        return questionLevel;
    }

    public void setQuestionLevel(Integer questionLevel) {
        this.questionLevel = questionLevel;
    }

    public List<Integer> getAbilityDimensions() {
        return abilityDimensions;
    }

    public void setAbilityDimensions(List<Integer> abilityDimensions) {
        this.abilityDimensions = abilityDimensions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
