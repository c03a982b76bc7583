/*
 * Wraps the same five Attribute values (id, name, display value, value type and route address) for
 * material display. They are read once in the constructor and then held independently, so the
 * setters never write back to the Attribute.
 */
package com.beltetor.instrument.dictionary.detail.ui.vo;

import com.beltetor.instrument.dictionary.detail.bo.Attribute;

public class MaterialAttribute {
    // 对应 Attribute 的 id
    private Long id;
    // 属性名称
    private String name;
    // 展示值
    private Object viewValue;
    // 值的类型
    private Integer valueType;
    // 路由地址
    private String routeUrl;

    /**
     * Takes a snapshot of the Attribute's getter results at construction time. Passing null throws
     * NullPointerException before any field is set.
     */
    public MaterialAttribute(Attribute attribute) {
        this.id = attribute.getId();
        this.name = attribute.getName();
        this.viewValue = attribute.getViewValue();
        this.valueType = attribute.getValueType();
        this.routeUrl = attribute.getRouteUrl();
    }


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
