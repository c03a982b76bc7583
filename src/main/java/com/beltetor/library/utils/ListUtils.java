package com.beltetor.library.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表转换。
 */
public class ListUtils {

    /**
     * 把一个元素转换成要放进新列表的值。
     */
    public interface FlatConverter<T> {
        Object flatConvert(T input);
    }

    /**
     * 逐个转换；source 为 null 时返回空列表，转换结果为 null 的不加入。
     */
    public static <T> List<Object> convert(Collection<T> source, FlatConverter<? super T> converter) {
        List<Object> result = new ArrayList<>();
        if (source == null || converter == null) {
            return result;
        }
        for (T item : source) {
            Object value = converter.flatConvert(item);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }
}
