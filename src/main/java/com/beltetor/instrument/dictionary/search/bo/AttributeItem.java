/*
 * A serializable attribute holding a name and its value groups. Both are plain get/set properties
 * with no checks, and the name keeps the spelling attirbuteName in the field and its accessors.
 */
package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;
import java.util.List;

public class AttributeItem implements Serializable {
    private String attirbuteName;
    /**
     * Package-private; its elements are AttributeValueGroup, which is also Serializable.
     */
    List<AttributeValueGroup> attributeValueGroupList;

    public String getAttirbuteName() {
        return attirbuteName;
    }

    public void setAttirbuteName(String attirbuteName) {
        this.attirbuteName = attirbuteName;
    }

    public List<AttributeValueGroup> getAttributeValueGroupList() {
        return attributeValueGroupList;
    }

    public void setAttributeValueGroupList(List<AttributeValueGroup> attributeValueGroupList) {
        this.attributeValueGroupList = attributeValueGroupList;
    }
}
