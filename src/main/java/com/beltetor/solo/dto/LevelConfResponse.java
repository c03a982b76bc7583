package com.beltetor.solo.dto;

/**
 * 等级页列出的一种获得影响力的途径：图标、名称，以及可获得影响力的文字和颜色
 */
public class LevelConfResponse extends LevelConfBaseResponse {

    private String iconPath;

    private String typeName;

    private String stepColor;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStepColor() {
        return stepColor;
    }

    public void setStepColor(String stepColor) {
        this.stepColor = stepColor;
    }
}
