package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一个规格：规格名(如颜色)与所选值(如红色)。
 */
public class ItemSkuSpecsDesc implements Serializable {

    private String specsKeyDesc;
    private String specsValueDesc;

    public String getSpecsKeyDesc() {
        return specsKeyDesc;
    }

    public void setSpecsKeyDesc(String specsKeyDesc) {
        this.specsKeyDesc = specsKeyDesc;
    }

    public String getSpecsValueDesc() {
        return specsValueDesc;
    }

    public void setSpecsValueDesc(String specsValueDesc) {
        this.specsValueDesc = specsValueDesc;
    }
}
