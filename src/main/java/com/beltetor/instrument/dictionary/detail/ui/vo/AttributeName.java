package com.beltetor.instrument.dictionary.detail.ui.vo;

/**
 * Name row of an attribute group.
 */
public class AttributeName {

    private String name;

    public AttributeName() {
    }

    public AttributeName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
