/*
 * One group of cart entries: a teacher's outline info together with that teacher's course items.
 * Both fields are null until set, and ShoppingCartInnerFragment turns each group into a single
 * list row.
 */
package com.beltetor.solo.view.shopping_cart.bean.response;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class CourseShoppingCartGroupResponse implements Serializable {

    /** 老师信息 **/
    private UserOutlineResponse teacherInfoResponse;

    /** 课程列表 **/
    private List<CourseShoppingCartItemResponse> shoppingCartItemList;

    public UserOutlineResponse getTeacherInfoResponse() {
        return teacherInfoResponse;
    }

    public void setTeacherInfoResponse(UserOutlineResponse teacherInfoResponse) {
        this.teacherInfoResponse = teacherInfoResponse;
    }

    public List<CourseShoppingCartItemResponse> getShoppingCartItemList() {
        return shoppingCartItemList;
    }

    public void setShoppingCartItemList(List<CourseShoppingCartItemResponse> shoppingCartItemList) {
        this.shoppingCartItemList = shoppingCartItemList;
    }
}
