/*
 * Reports whether an Integer is present and not equal to zero.
 */
package com.beltetor.solo.utils;

public class NumberUtils {

    public static boolean isNonZero(Integer num) {
        return num != null && num != 0;
    }
}
