package com.beltetor.instrument.dictionary.search.bo;

import java.io.Serializable;

/**
 * A sort option.
 */
public class SortItem implements Serializable {

    private String title; // 排序名称
    private String key; // 排序字段
    private String value; // 升序/降序

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
