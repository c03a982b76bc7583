/*
 * Holds two public int constants, a equal to 0 and b equal to 1.
 */
package com.android.databinding.library.baseAdapters;

public class a {
    public static final int a = 0;
    public static final int b = 1;
}
