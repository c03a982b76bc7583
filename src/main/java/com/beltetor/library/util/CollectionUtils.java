package com.beltetor.library.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集合工具类。所有方法都接受 null，null 按空集合处理。
 */
public class CollectionUtils {

    /**
     * 把一个元素转换成另一个值（映射、取键）。
     */
    public interface Mapper<T, R> {
        R apply(T t);
    }

    /**
     * 判断一个元素是否符合条件。
     */
    public interface Matcher2<T> {
        boolean isMatch(T t);
    }

    /**
     * 把一个元素转换成另一个类型（transform 用）。
     */
    public interface Converter<S, T> {
        T convert(S input);
    }

    /**
     * 从元素中取出用于查找的键。
     */
    public interface KeyExtractor<T, K> {
        K extractKey(T t);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * 用给定元素新建一个列表，null 元素被跳过。
     */
    @SafeVarargs
    public static <T> ArrayList<T> newListOfNonNull(T... items) {
        ArrayList<T> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 逐个元素映射成新列表，映射结果为 null 的不加入。
     */
    public static <T, R> ArrayList<R> mapToList(Collection<T> source, Mapper<? super T, R> mapper) {
        ArrayList<R> result = new ArrayList<>();
        if (isEmpty(source) || mapper == null) {
            return result;
        }
        for (T item : source) {
            R value = mapper.apply(item);
            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }

    public static <T, R> ArrayList<R> map(Collection<T> source, Mapper<? super T, R> mapper) {
        return mapToList(source, mapper);
    }

    /**
     * 以 mapper 算出的值为键、元素为值建立映射；键相同时后面的元素覆盖前面的。
     */
    public static <K, V> HashMap<K, V> toMap(Collection<V> source, Mapper<? super V, K> keyMapper) {
        HashMap<K, V> result = new HashMap<>();
        if (isEmpty(source) || keyMapper == null) {
            return result;
        }
        for (V item : source) {
            result.put(keyMapper.apply(item), item);
        }
        return result;
    }

    public static <T> ArrayList<T> filter(Collection<T> source, Matcher2<? super T> matcher) {
        ArrayList<T> result = new ArrayList<>();
        if (isEmpty(source) || matcher == null) {
            return result;
        }
        for (T item : source) {
            if (matcher.isMatch(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 按键查找第一个匹配的元素，找不到返回 null。
     */
    public static <T, K> T findByKey(Collection<T> source, KeyExtractor<? super T, K> extractor, K key) {
        if (isEmpty(source) || extractor == null) {
            return null;
        }
        for (T item : source) {
            K itemKey = extractor.extractKey(item);
            if (itemKey == null ? key == null : itemKey.equals(key)) {
                return item;
            }
        }
        return null;
    }

    public static <K, V> HashMap<K, V> singletonMap(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 用分隔符连接全部元素。
     */
    public static String join(Collection<?> source, String separator) {
        if (isEmpty(source)) {
            return "";
        }
        return join(new ArrayList<Object>(source), 0, source.size(), separator);
    }

    public static String join(List<?> source, int start, int end, String separator) {
        return joinRange(source, start, end, separator);
    }

    /**
     * 用分隔符连接 [start, end) 区间内的元素，区间超出列表的部分被忽略。
     */
    public static String joinRange(List<?> source, int start, int end, String separator) {
        if (isEmpty(source)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int from = Math.max(0, start);
        int to = Math.min(source.size(), end);
        for (int i = from; i < to; i++) {
            if (i > from && separator != null) {
                builder.append(separator);
            }
            builder.append(source.get(i));
        }
        return builder.toString();
    }

    /**
     * 对 [from, to) 区间内的元素排序（快速排序），排序结果写回列表。
     */
    public static <T> void quickSort(List<T> list, int from, int to, Comparator<? super T> comparator) {
        if (list == null || comparator == null || to - from < 2) {
            return;
        }
        T pivot = list.get(from + (to - from) / 2);
        int i = from;
        int j = to - 1;
        while (i <= j) {
            while (comparator.compare(list.get(i), pivot) < 0) {
                i++;
            }
            while (comparator.compare(list.get(j), pivot) > 0) {
                j--;
            }
            if (i <= j) {
                Collections.swap(list, i, j);
                i++;
                j--;
            }
        }
        quickSort(list, from, j + 1, comparator);
        quickSort(list, i, to, comparator);
    }

    /**
     * 逐个转换成新列表（转换结果为 null 的也保留）。
     */
    public static <S, T> ArrayList<T> transform(Collection<S> source, Converter<? super S, T> converter) {
        ArrayList<T> result = new ArrayList<>();
        if (isEmpty(source) || converter == null) {
            return result;
        }
        for (S item : source) {
            result.add(converter.convert(item));
        }
        return result;
    }

    public static <T, K> T find(Collection<T> source, KeyExtractor<? super T, K> extractor, K key) {
        return findByKey(source, extractor, key);
    }

    /**
     * 数组转成可修改的列表（保留 null 元素）。
     */
    @SafeVarargs
    public static <T> ArrayList<T> arrayToList(T... items) {
        ArrayList<T> list = new ArrayList<>();
        if (items != null) {
            Collections.addAll(list, items);
        }
        return list;
    }

    /**
     * 复制为新的 ArrayList；null 时返回 null
     */
    public static <T> ArrayList<T> copyToList(Collection<T> items) {
        return items == null ? null : new ArrayList<T>(items);
    }
}
