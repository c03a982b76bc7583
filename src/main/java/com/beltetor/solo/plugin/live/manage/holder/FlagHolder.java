/*
 * Mutable boolean wrapper, so one flag object can be shared and changed through every reference to
 * it.
 */
package com.beltetor.solo.plugin.live.manage.holder;

/**
 * function:
 * 1、用这个类来包装boolean
 */
public class FlagHolder {

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
