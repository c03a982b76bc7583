/*
 * Result of the cart fetch: active and expired entries, each as a list of teacher groups, plus the
 * total count the screens show.
 */
package com.beltetor.solo.view.shopping_cart.bean.response;

import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartResponse implements Serializable {

    /** 在购物车的课程，按照课程所属老师进行分组后的List **/
    private List<CourseShoppingCartGroupResponse> normalList;

    /** 过期课程列表，按照课程所属老师进行分组 **/
    private List<CourseShoppingCartGroupResponse> expireList;

    /** 购物车数量 **/
    private Integer totalCount;

    public List<CourseShoppingCartGroupResponse> getNormalList() {
        return normalList;
    }

    public void setNormalList(List<CourseShoppingCartGroupResponse> normalList) {
        this.normalList = normalList;
    }

    public List<CourseShoppingCartGroupResponse> getExpireList() {
        return expireList;
    }

    public void setExpireList(List<CourseShoppingCartGroupResponse> expireList) {
        this.expireList = expireList;
    }

    /**
     * Boxed Integer, so it can be null; ShoppingCartFragment calls longValue on it inside a try
     * block that only prints the failure.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
