package com.beltetor.instrument.dictionary.detail.bo;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of attributes.
 */
public class GroupAttribute implements Serializable {

    private String name; // 分组名称
    private Integer viewType; // 0：普通属性；其它：列表/材质
    private List<Attribute> attributeList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public List<Attribute> getAttributeList() {
        return attributeList;
    }

    public void setAttributeList(List<Attribute> attributeList) {
        this.attributeList = attributeList;
    }
}
