package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;
import java.util.List;

/**
 * A group of filter attributes on the filter page.
 */
public class GroupSearchItem implements Serializable {

    private String name; // 分组名称
    private List<AttributeItem> attributeItemList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttributeItem> getAttributeItemList() {
        return attributeItemList;
    }

    public void setAttributeItemList(List<AttributeItem> attributeItemList) {
        this.attributeItemList = attributeItemList;
    }
}
