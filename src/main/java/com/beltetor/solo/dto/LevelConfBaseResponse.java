package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 获得影响力的一种途径的说明：弹窗的图片、文字、按钮，可获得的影响力和跳转类型
 */
public class LevelConfBaseResponse implements Serializable {

    private String stepName;

    private String maskImage;

    private String maskText;

    private String maskBtn;

    private String linkType;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }

    public String getMaskText() {
        return maskText;
    }

    public void setMaskText(String maskText) {
        this.maskText = maskText;
    }

    public String getMaskBtn() {
        return maskBtn;
    }

    public void setMaskBtn(String maskBtn) {
        this.maskBtn = maskBtn;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
