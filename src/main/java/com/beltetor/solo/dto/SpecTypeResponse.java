package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One spec type of an item (e.g. colour) with its options.
 */
public class SpecTypeResponse implements Serializable {

    private String type;
    private String name;
    private List<IdNamePair> specs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IdNamePair> getSpecs() {
        return specs;
    }

    public void setSpecs(List<IdNamePair> specs) {
        this.specs = specs;
    }
}
