/*
 * Mutable mode value with a separate limit, shareable by reference; the constants are candidate
 * mode values.
 */
package com.beltetor.solo.plugin.live.manage.holder;

/**
 * function:
 * 1、保存mode
 * 2、值可变
 */
public class ModeHolder {

    public static final int VALUE_ZERO=0;
    public static final int VALUE_ONE=1;

    public static final int VALUE_THREE=3;

    public static final int VALUE_FOUR=4;

    private int mode;

    /**
     * The constructor does not set this, so it stays 0 until setLimit is called.
     */
    private int limit;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ModeHolder(int mode) {
        this.mode = mode;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
