package com.beltetor.solo.dto;

import java.io.Serializable;

public class H5AnalyzeKeyValuePair implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
