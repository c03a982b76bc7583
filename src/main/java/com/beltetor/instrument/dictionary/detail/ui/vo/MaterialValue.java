/*
 * Pairs an image address with the text shown for one material value. Both fields start null and
 * change only through the setters.
 */
package com.beltetor.instrument.dictionary.detail.ui.vo;

// 材质的 value
public class MaterialValue {
    // 图片地址
    private String imageUrl;
    // 展示值
    private String viewValue;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getViewValue() {
        return viewValue;
    }

    public void setViewValue(String viewValue) {
        this.viewValue = viewValue;
    }
}
