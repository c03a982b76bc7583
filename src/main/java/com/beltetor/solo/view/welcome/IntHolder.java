/*
 * Holds one mutable int that code sharing the object can read and change.
 */
package com.beltetor.solo.view.welcome;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
