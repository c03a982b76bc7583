/*
 * Null check; isNotNull is true for any non-null reference.
 */
package com.beltetor.solo.weex.util;

public class ObjectUtils {
    /**
     * 判断是否不为null
     */
    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
