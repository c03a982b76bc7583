package com.beltetor.instrument.dictionary.mainpage.ui.vo;

import com.beltetor.instrument.dictionary.mainpage.bo.Brand;
import java.io.Serializable;

/**
 * A brand row of a brand list, with the list's category, selection mode and request code.
 */
public class BrandVO implements Serializable {

    private Long categoryId;
    private Brand brand;
    private String mode; // normal / selectBrand / selectSeries
    private Integer requestCode;

    public BrandVO() {
    }

    public BrandVO(Long categoryId, Brand brand) {
        this.categoryId = categoryId;
        this.brand = brand;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Integer getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }
}
