package com.beltetor.solo.dto;

import java.util.HashMap;
import java.io.Serializable;

/**
 * Asks for the share text (or image) of a training level (set, chapter, lesson).
 */
public class ForwardTextRequest implements Serializable {

    private Long userId;
    private Integer forwardType;
    private Integer levelType;
    private Long levelTypeId;
    private Long categoryId;
    private HashMap<String, Object> extendInfo;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getForwardType() {
        return forwardType;
    }

    public void setForwardType(Integer forwardType) {
        this.forwardType = forwardType;
    }

    public Integer getLevelType() {
        return levelType;
    }

    public void setLevelType(Integer levelType) {
        this.levelType = levelType;
    }

    public Long getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(Long levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public HashMap<String, Object> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(HashMap<String, Object> extendInfo) {
        this.extendInfo = extendInfo;
    }

}
