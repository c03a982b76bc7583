/*
 * Checks whether a string, an Integer or a Long holds a value greater than zero, treating null as
 * not positive.
 */
package com.beltetor.finger.util;

public class PositiveNumberUtils {

    /**
     * 判断该值是否是正数
     * 如果是正数，返回true
     * 否则返回false
     */
    public static boolean isPositiveNumber(String value) {
        if (value != null) {
            try {
                // Integer.valueOf accepts only an optional sign and decimal digits within int
                // range, so 0, -3, 1.5, " 5" and 3000000000 all give false.
                Integer number = Integer.valueOf(value);
                return isPositiveInteger(number);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isPositiveInteger(Integer number) {
        if (number != null) {
            try {
                return number > 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isPositiveLong(Long number) {
        if (number != null) {
            try {
                return number > 0L;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
}
