package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 价格单位：到最大单位的倍率(如 100 分 = 1 元)与单位名。
 */
public class ItemPriceMeasure implements Serializable {

    private Double rateToMax;
    private String typeName;
    private Integer measureType;

    public Double getRateToMax() {
        return rateToMax;
    }

    public void setRateToMax(Double rateToMax) {
        this.rateToMax = rateToMax;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getMeasureType() {
        return measureType;
    }

    public void setMeasureType(Integer measureType) {
        this.measureType = measureType;
    }


    public ItemPriceMeasure() {
    }

    public ItemPriceMeasure(Double rateToMax, String typeName) {
        this.rateToMax = rateToMax;
        this.typeName = typeName;
    }
}
