/*
 * Serializable body of the add-to-cart POST, holding the purchase item, SKU and user ids as boxed
 * Longs that stay null until set.
 */
package com.beltetor.solo.view.shopping_cart.bean.request;

import java.io.Serializable;

/**
 * 购物车插课接口
 */
public class GetShoppingCartRequest implements Serializable {

    //课程购买项目Id
    private Long courseItemId;

    //课程sku项目Id
    private Long courseItemSkuId;

    //用户Id
    private Long userId;

    public GetShoppingCartRequest() {

    }

    /**
     * Sets all three ids at once; the no-argument constructor followed by the setters gives the
     * same object field by field.
     */
    public GetShoppingCartRequest (Long courseItemId, Long courseItemSkuId, Long userId) {
        this.courseItemId = courseItemId;
        this.courseItemSkuId = courseItemSkuId;
        this.userId = userId;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getCourseItemSkuId() {
        return courseItemSkuId;
    }

    public void setCourseItemSkuId(Long courseItemSkuId) {
        this.courseItemSkuId = courseItemSkuId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
