/*
 * Mutable pair of an arbitrary object and a string key; both fields can be read and replaced after
 * construction.
 */
package com.beltetor.media;

public class KeyedTag {
    private Object tag;
    private String key;

    public KeyedTag(Object tag, String key) {
        this.tag = tag;
        this.key = key;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
