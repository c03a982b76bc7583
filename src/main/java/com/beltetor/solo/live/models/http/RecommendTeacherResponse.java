package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserIconResponse;

import java.io.Serializable;

public class RecommendTeacherResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserIconResponse userIconResponse;

    private String title;

    /**
     * 擅长领域
     */
    private String field;

    private String tagImage;

    private String typeName;

    private String typeColor;

    private String secondTypeIcon;

    private String featureDesc;

    private String categoryName;

    public UserIconResponse getUserIconResponse() {
        return userIconResponse;
    }

    public void setUserIconResponse(UserIconResponse userIconResponse) {
        this.userIconResponse = userIconResponse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeColor() {
        return typeColor;
    }

    public void setTypeColor(String typeColor) {
        this.typeColor = typeColor;
    }

    public String getSecondTypeIcon() {
        return secondTypeIcon;
    }

    public void setSecondTypeIcon(String secondTypeIcon) {
        this.secondTypeIcon = secondTypeIcon;
    }

    public String getFeatureDesc() {
        return featureDesc;
    }

    public void setFeatureDesc(String featureDesc) {
        this.featureDesc = featureDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
