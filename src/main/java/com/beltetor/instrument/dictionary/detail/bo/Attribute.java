package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;

/**
 * One attribute of a product: name, display value (text, JSON or picture url by valueType) and an optional route.
 */
public class Attribute implements Serializable {

    private Long id;
    private String name; // 属性名称
    private Object viewValue; // 展示值
    private Integer valueType; // 值类型，7为图片
    private String routeUrl; // 路由地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getViewValue() {
        return viewValue;
    }

    public void setViewValue(Object viewValue) {
        this.viewValue = viewValue;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }
}
