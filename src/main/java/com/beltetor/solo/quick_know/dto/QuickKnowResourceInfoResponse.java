/*
 * Detailed form of a quick-know resource. It inherits the resource fields and adds a grading
 * count, one recommended resource, a path, and the text, icon and link for a button. It has only
 * getters and setters, so every field stays null until it is set.
 */
package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;

public class QuickKnowResourceInfoResponse extends QuickKnowResourceResponse implements Serializable {

    /**
     * Boxed, so it is null when absent from the data; callers must check it before doing
     * arithmetic on it.
     */
    private Integer gradingCount;

    /**
     * Typed as the base resource, so the recommended entry carries no grading count, path or
     * button fields of its own.
     */
    private QuickKnowResourceResponse recommendQuickKnowResourceResponse;

    private String path;

    /**
     * Kept separate from buttonTitle below; the two are set and read independently.
     */
    private String buttonDes;

    /***
     * 按钮文案
     */
    private String buttonTitle;

    /***
     * 按钮icon
     */
    private String buttonIcon;

    /***
     * 按钮链接
     */
    private String buttonLink;


    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonIcon() {
        return buttonIcon;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public Integer getGradingCount() {
        return gradingCount;
    }

    public void setGradingCount(Integer gradingCount) {
        this.gradingCount = gradingCount;
    }

    public QuickKnowResourceResponse getRecommendQuickKnowResourceResponse() {
        return recommendQuickKnowResourceResponse;
    }

    public void setRecommendQuickKnowResourceResponse(QuickKnowResourceResponse recommendQuickKnowResourceResponse) {
        this.recommendQuickKnowResourceResponse = recommendQuickKnowResourceResponse;
    }
}
