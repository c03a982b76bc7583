/*
 * A mutable holder for a single long value, read and replaced through its getter and setter.
 */
package com.beltetor.solo.view.holder;

public class LongHolder {
    private long value;
    
    public LongHolder(long value) {
        super();
        this.value = value;
    }
    
    public long getValue() {
        return value;
    }
    
    public void setValue(long value) {
        this.value = value;
    }
}
