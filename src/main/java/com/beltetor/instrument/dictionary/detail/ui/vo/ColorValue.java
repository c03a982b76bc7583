package com.beltetor.instrument.dictionary.detail.ui.vo;

import java.io.Serializable;

/**
 * One colour of a series, as parsed from the colour attribute's JSON.
 */
public class ColorValue implements Serializable {

    private String name;
    private String hexValue; // 颜色值（不带#）
    private String coverUrl; // 该颜色的封面

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHexValue() {
        return hexValue;
    }

    public void setHexValue(String hexValue) {
        this.hexValue = hexValue;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
