/*
 * Replaces null boxed values with defaults: 0 for Long and Integer, and an empty string for
 * String. Non-null inputs are returned unchanged, as the same reference.
 */
package com.beltetor.solo.utils;

public class NullDefaults {

    public static Long nullToZero(Long originLong) {
        Long newLong;
        if (originLong == null) {
            newLong = 0l;
        } else {
            newLong = originLong;
        }
        return newLong;
    }

    public static Integer nullToZero(Integer originInteger) {
        Integer newInteger;
        if (originInteger == null) {
            newInteger = 0;
        } else {
            newInteger = originInteger;
        }
        return newInteger;
    }

    public static String nullToEmpty(String originString) {
        String newString;
        if (originString == null) {
            newString = "";
        } else {
            newString = originString;
        }
        return newString;
    }
}
