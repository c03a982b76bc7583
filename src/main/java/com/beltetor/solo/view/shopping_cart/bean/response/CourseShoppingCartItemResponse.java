package com.beltetor.solo.view.shopping_cart.bean.response;

import com.beltetor.solo.dto.Money;

import java.io.Serializable;

/**
 * 购物车里的一门课程：课程与规格、封面名称、原价与促销价、降价金额；type 为 2 时是可回放的点播课
 */
public class CourseShoppingCartItemResponse implements Serializable {
    /** 购物车条目 id **/
    private Long id;
    private Long courseItemId;
    private Long courseItemSkuId;
    private String name;
    private String cover;
    private String scheduleName;
    private Integer type;
    /** 条目状态：可购买、需换时段、已停售 **/
    private int status;
    private Money price;
    private Money umpPrice;
    private Money depreciate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Money getDepreciate() {
        return depreciate;
    }

    public void setDepreciate(Money depreciate) {
        this.depreciate = depreciate;
    }
}
