/*
 * A serializable group of attribute search items with a display name, a key, a selection type and
 * a checked flag. Only ischecked has a default, false; the other fields stay null until set.
 */
package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;
import java.util.List;

public class AttributeValueGroup implements Serializable {
    String valueGroupName;

    List<AttributeSearchItem> itemList;

    String key;

    /**
     * Boxed Integer, so it can be null, and unboxing an unset value throws.
     */
    Integer selectType;

    /**
     * The field name ischecked yields the accessors isIschecked and setIschecked.
     */
    boolean  ischecked=false;

    public List<AttributeSearchItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<AttributeSearchItem> itemList) {
        this.itemList = itemList;
    }

    public Integer getSelectType() {
        return selectType;
    }

    public void setSelectType(Integer selectType) {
        this.selectType = selectType;
    }

    public String getValueGroupName() {
        return valueGroupName;
    }

    public void setValueGroupName(String valueGroupName) {
        this.valueGroupName = valueGroupName;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
