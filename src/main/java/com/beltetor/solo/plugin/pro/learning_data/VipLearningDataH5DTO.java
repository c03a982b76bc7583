/*
 * Holds the JSON payload that page script sends with a screenshot-share request; fastjson fills it
 * through the no-argument constructor and the setters, and the activity reads only qrcode.
 */
package com.beltetor.solo.plugin.pro.learning_data;

import java.io.Serializable;

public class VipLearningDataH5DTO implements Serializable {
    private String qrcode;
    private String categoryName;

    public VipLearningDataH5DTO() {
    }

    public VipLearningDataH5DTO(String qrcode, String categoryName) {
        this.qrcode = qrcode;
        this.categoryName = categoryName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
