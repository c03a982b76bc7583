package com.garvarel.tuna.core;

import android.support.annotation.NonNull;

/**
 * A named tuning with its per-string values; the given array is stored by reference, so later
 * changes by the caller show through. Natural ordering compares names, and compareTo casts its
 * argument to Tuning, so a different type fails with ClassCastException.
 */
public class Tuning implements Comparable {
    private String name;

    private int[] strings;

    public Tuning(String name, int[] strings) {
        this.name = name;
        this.strings = strings;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        return compareByName((Tuning) another);
    }

    public int compareByName(@NonNull Tuning another) {
        return name.compareTo(another.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrings(int[] strings) {
        this.strings = strings;
    }

    public String getName() {
        return name;
    }

    public int[] getStrings() {
        return strings;
    }

}
