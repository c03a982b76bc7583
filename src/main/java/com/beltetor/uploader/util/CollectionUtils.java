/*
 * Null-tolerant helpers for building, copying, filtering and keying collections, with small
 * callback interfaces (Mapper, KeyExtractor, Predicate) that callers supply. Empty or null input
 * is not handled the same way everywhere: copyList, toKeyedMap, mapToList and wrapMappedList
 * return an empty list or map, while filter, filterByKey, findByKey and copySubList return null.
 */
package com.beltetor.uploader.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public static boolean isCollectionEmpty(Collection coll) {
        return coll == null || coll.isEmpty();

    }

    public static boolean isCollectionNotEmpty(Collection coll) {
        return !isCollectionEmpty(coll);
    }


    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isMapNotEmpty(Map map) {
        return !isMapEmpty(map);
    }

    /**
     * copy the non null elements to a list
     *
     * @param list
     * @return
     */
    public static <T> ArrayList<T> toNonNullList(T... list) {
        // Skips null elements but keeps duplicates and order: (a, null, a) gives [a, a].
        ArrayList<T> result = new ArrayList<T>();
        for (T t : list) {
            if (t != null)
                result.add(t);
        }
        return result;
    }

    /**
     * copy a <code>Collection<T></code> object into an <code>ArrayList<T></code>
     *
     * @param oriList: the original collection
     * @return: the copied <code>ArrayList<T></code> object
     */
    public static <T> ArrayList<T> copyList(Collection<T> oriList) {
        // A null or empty source yields a new empty list. Otherwise the same element references
        // are added, not copies of them.
        ArrayList<T> clonedList = new ArrayList<T>();
        if (isCollectionNotEmpty(oriList)) {
            for (T item : oriList) {
                clonedList.add(item);
            }
        }

        return clonedList;
    }

    public interface Mapper<T, V> {
        public V map(T t);
    }

    /**
     * @param list
     * @param mapper
     * @return Map<K,T>
     * put each value mapped from each element in the list to the map as key <br/>
     * for each element  in the  list .
     * and put the element as value
     */
    public static HashMap toKeyedMap(List list, Mapper mapper) {
        HashMap map = new HashMap();
        if (isCollectionEmpty(list)) return map;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Keys come from the mapper. When two elements map to equal keys, the later element
            // replaces the earlier one, so the map can hold fewer entries than the list.
            map.put(mapper.map(list.get(i)), list.get(i));
        }
        return map;

    }

    public static ArrayList mapToList(List list, Mapper mapper) {
        ArrayList ret = new ArrayList<>();
        if (isCollectionEmpty(list)) return ret;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Null mapper results are dropped, so the output can be shorter than the input.
            Object mappedObj = mapper.map(list.get(i));
            if (mappedObj != null)
                ret.add(mappedObj);
        }
        return ret;
    }

    public static <T, V> HashMap<T, V> singletonMap(T key, V value) {
        HashMap<T, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <T> HashMap<T, Object> singletonObjectMap(T key, Object value) {
        HashMap<T, Object> ret = new HashMap<>();
        ret.put(key, value);
        return ret;
    }

    public static ArrayList wrapMappedList(ArrayList sourceList, Mapper mapper) {
        ArrayList ret = new ArrayList<>();
        if (isCollectionEmpty(sourceList)) return ret;
        // The mapper receives the whole list once, not each element, and its single result is
        // wrapped in a one-element list.
        ret.add(mapper.map(sourceList));
        return ret;
    }

    public static <T, V> ArrayList<T> filterByKey(ArrayList<T> list, KeyExtractor<T, V> extractor, V key) {
        // Returns null rather than an empty list for null or empty input, so callers must check
        // before iterating.
        if (isCollectionEmpty(list)) return null;
        ArrayList<T> ret = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // equals is called on the extracted key, so an extractor that returns null throws
            // NullPointerException. A null key argument simply matches nothing.
            if (extractor.extract(list.get(i)).equals(key)) {
                ret.add(list.get(i));
            }
        }
        return ret;
    }

    public static <T, V> T findByKey(ArrayList<T> list, KeyExtractor<T, V> extractor, V key) {
        if (isCollectionEmpty(list)) return null;
        for (int i = 0; i < list.size(); i++) {
            // Returns the first match in list order, or null when nothing matches.
            if (extractor.extract(list.get(i)).equals(key)) {
                return list.get(i);
            }
        }
        return null;
    }

    public static <T> ArrayList<T> filter(ArrayList<T> list, Predicate<T> predicate) {
        if (isCollectionEmpty(list)) return null;
        ArrayList<T> ret = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (predicate.test(list.get(i))) {
                ret.add(list.get(i));
            }
        }
        return ret;
    }

    public interface KeyExtractor<T, V> {
        /**
         * extract a "key" from instance of T
         *
         * @param obj
         * @return
         */
        V extract(T obj);
    }

    public interface Predicate<T> {
        /**
         * test if the obj matches certain condition
         *
         * @param obj
         * @return
         */
        boolean test(T obj);
    }

    public static ArrayList copySubList(List list, int startInclude, int endExclude) {
        if (isCollectionEmpty(list)) return null;
        ArrayList ret = new ArrayList<>();

        // An end index past the list size makes list.get throw IndexOutOfBoundsException. An end
        // at or below the start gives an empty list.
        for (int i = startInclude; i < endExclude; i++) {
            ret.add(list.get(i));
        }
        return ret;
    }
}
