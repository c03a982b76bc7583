package com.beltetor.instrument.dictionary.detail.ui.vo;

/**
 * Heading row of the detailed attributes.
 */
public class AttributeGroupName {

    private String name;

    public AttributeGroupName() {
    }

    public AttributeGroupName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
