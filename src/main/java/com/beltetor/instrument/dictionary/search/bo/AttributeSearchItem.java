package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;

/**
 * One search condition: attribute key, value and its title.
 */
public class AttributeSearchItem implements Serializable {

    private Long id;
    private String key;
    private Integer valueType;
    private String value;
    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
