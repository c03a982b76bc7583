/*
 * Null-tolerant helpers: a varargs list builder that drops null elements, and emptiness checks for
 * collections and maps that treat null as empty.
 */
package com.beltetor.chatview.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    /**
     * Keeps the order of the non-null values, so asNonNullList(a, null, b) gives [a, b]; all-null
     * input gives a new empty list.
     */
    public static <T> ArrayList<T> asNonNullList(T... values) {
        ArrayList<T> list = new ArrayList<>();
        for (T value : values) {
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * isNotEmpty(null) is false because isEmpty counts null as empty.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> object) {
        return !isEmpty(object);
    }

    public static boolean isEmpty(Map<?, ?> object) {
        return object == null || object.isEmpty();
    }

    /**
     * 检查集合是否为空
     *
     * @param collection collection
     * @return 空:true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
