/*
 * Names the course item and price-package sku to sign up for, both boxed Longs that stay null
 * until their setters run.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseSignUpRequest implements Serializable {

    private Long courseItemId;

    /**
     * 价格套餐id
     */
    private Long skuId;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }
}
