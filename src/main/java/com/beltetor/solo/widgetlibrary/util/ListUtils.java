/*
 * Collection helpers that treat null as empty, copy lists, and map, index, look up or filter
 * elements through the nested Function, GetKeyFunction and FilterFunction callbacks. Empty or null
 * input yields an empty list from some methods and null from others.
 */
package com.beltetor.solo.widgetlibrary.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {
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

	public static <T> ArrayList<T> asList(T... items) {
		ArrayList<T> arrayList = new ArrayList<T>();
		// Null items are skipped, so asList("a", null, "b") gives [a, b].
		for (T t : items) {
			if (t != null) {
				arrayList.add(t);
			}
		}
		return arrayList;
	}

	/**
	 * Copies every element, nulls included; a null or empty collection gives a new empty list.
	 */
	public static <T> ArrayList<T> asList(Collection<T> collection) {
		ArrayList<T> arrayList = new ArrayList<T>();
		if (isNotEmpty(collection)) {
			for (T t : collection) {
				arrayList.add(t);
			}
		}
		return arrayList;
	}

	public static interface Function<T, V> {
		public V apply(T t);
	}

	public static <T, V> HashMap uniqueIndex(List<T> list, Function<T, V> function) {
		HashMap<V, T> map = new HashMap<V, T>();
		if (isEmpty(list)) {
			return map;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// Duplicate keys overwrite, so of two elements with key 1 only the later one stays in
			// the map.
			map.put(function.apply(list.get(i)), list.get(i));
		}
		return map;
	}

	public static <T, V> ArrayList transform(List<T> list, Function<T, V> function) {
		ArrayList<V> arrayList = new ArrayList<V>();
		if (isEmpty(list)) {
			return arrayList;
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			V value = function.apply(list.get(i));
			// Null results are dropped, so the output can be shorter than the input.
			if (value != null) {
				arrayList.add(value);
			}
		}
		return arrayList;
	}
	
	public static HashMap<String, Object> createMap(String key, Object value) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put(key, value);
		return hashMap;
	}
	
	public static <T, V> ArrayList zTransform(ArrayList<T> list, Function<ArrayList<T>, V> function) {
		ArrayList<V> arrayList = new ArrayList<V>();
		if (isEmpty(list)) {
			return arrayList;
		}
		// The function sees the whole list once, giving exactly one result element, which may be
		// null.
		arrayList.add(function.apply(list));
		return arrayList;
	}
	
	public static interface GetKeyFunction<T, V> {
		public V getKey(T t);
	}
	
	public static <T, V> ArrayList<T> getByKey(ArrayList<T> list, GetKeyFunction<T, V> getKeyFunction, V key) {
		// A null or empty list gives null, while a non-empty list without matches gives an empty
		// list; getKey must not return null, since equals is called on its result.
		if (isEmpty(list)) {
			return null;
		}
		ArrayList<T> arrayList = new ArrayList<T>();
		for (int i = 0; i < list.size(); i++) {
			if (getKeyFunction.getKey(list.get(i)).equals(key)) {
				arrayList.add(list.get(i));
			}
		}
		return arrayList;
	}
	
	public static <T, V> T getFirstByKey(ArrayList<T> list, GetKeyFunction<T, V> getKeyFunction, V key) {
		if (isEmpty(list)) {
			return null;
		}
		for (int i = 0; i < list.size(); i++) {
			if (getKeyFunction.getKey(list.get(i)).equals(key)) {
				return list.get(i);
			}
		}
		return null;
	}
	
	public static interface FilterFunction<T> {
		public boolean isMatch(T t);
	}
	
	public static <T> ArrayList<T> filter(ArrayList<T> list, FilterFunction<T> filterFunction) {
		if (isEmpty(list)) {
			return null;
		}
		ArrayList<T> arrayList = new ArrayList<T>();
		for (int i = 0; i < list.size(); i++) {
			if (filterFunction.isMatch(list.get(i))) {
				arrayList.add(list.get(i));
			}
		}
		return arrayList;
	}

	public static ArrayList subList(List<?> list, int start, int end) {
		if(isEmpty(list)){
			return null;
		}

		ArrayList arrayList=new ArrayList();
		// Copies from start inclusive to end exclusive: [a,b,c,d] with 1 and 3 gives [b,c], and
		// start >= end gives an empty list.
		while(start<end){
			arrayList.add(list.get(start));
			start++;
		}

		return arrayList;
	}
}
