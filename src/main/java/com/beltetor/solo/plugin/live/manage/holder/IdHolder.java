/*
 * Mutable long id wrapper; sharing one instance lets every holder see the same updated id.
 */
package com.beltetor.solo.plugin.live.manage.holder;

/**
 * function:
 * 1、保存id
 */
public class IdHolder {
    private long id;

    public long getId() {
        return id;
    }

    public IdHolder(long id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
