package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import java.text.DecimalFormat;

import java.io.Serializable;

/**
 * 金额：value 以最小单位(分)计，measure 给出到最大单位(元)的倍率与单位名。
 */
public class Money implements Serializable {

    private Double value;
    private ItemPriceMeasure measure;

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public ItemPriceMeasure getMeasure() {
        return measure;
    }

    public void setMeasure(ItemPriceMeasure measure) {
        this.measure = measure;
    }


    private static final String SYMBOL = "\u00A5";

    private double rate() {
        if (measure != null && measure.getRateToMax() != null && measure.getRateToMax() > 0) {
            return measure.getRateToMax();
        }
        return 100.0;
    }

    /** The amount in the largest unit (yuan). */
    @JSONField(serialize = false)
    public Double getPriceValue() {
        return value == null ? 0.0 : value / rate();
    }

    /** The amount in yuan, without trailing zeros: 10, 9.5, 9.99. */
    @JSONField(serialize = false)
    public String getPrice() {
        return new DecimalFormat("0.##").format(getPriceValue());
    }

    /** The amount in yuan with two decimals: 10.00. */
    @JSONField(serialize = false)
    public String getPriceByMax() {
        return new DecimalFormat("0.00").format(getPriceValue());
    }

    @JSONField(serialize = false)
    public String getPriceDesc() {
        return SYMBOL + getPrice();
    }

    @JSONField(serialize = false)
    public String getPriceDescD2() {
        return SYMBOL + getPriceByMax();
    }

    /** The price of a course item with two decimals (the course cards size the parts of the price by them), with or without the currency sign. */
    public String getCourseItemPrice(boolean withSymbol) {
        return withSymbol ? SYMBOL + " " + getPriceByMax() : getPriceByMax();
    }

    /** A change of balance: "-" for a decrease; "+" for an increase when withPlus. */
    public String getExchangeDesc(boolean withPlus) {
        double v = getPriceValue();
        String sign = v < 0 ? "-" : (withPlus ? "+" : "");
        return sign + new DecimalFormat("0.00").format(Math.abs(v));
    }
}
