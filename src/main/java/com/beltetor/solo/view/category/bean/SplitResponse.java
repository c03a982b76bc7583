package com.beltetor.solo.view.category.bean;

import java.io.Serializable;

/**
 * 分隔条：高度(dimen 名)与颜色。
 */
public class SplitResponse implements Serializable {

    private Integer height;
    private String color;

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
