package com.beltetor.solo.utils;

import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.dto.UserMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtils {
    /**
     * null counts as empty, here and in the Map overload.
     */
    public static boolean isEmpty(Collection coll) {
        return (coll == null || coll.isEmpty());
    }

    public static boolean isNotEmpty(Collection coll) {
        return !isEmpty(coll);
    }

    public static boolean isEmpty(Map coll) {
        return (coll == null || coll.isEmpty());
    }

    /**
     * Prefixes each tag with "#". An odd count gets a trailing "": [a, b, c] becomes ["#a", "#b",
     * "#c", ""]. null gives an empty list.
     */
    public static List<String> addTagPrefix(List<String> tags) {
        List<String> result = new ArrayList<String>();
        if (isNotEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                result.add("#" + tags.get(i));
            }
        }
        // pad to an even count
        if (tags != null && tags.size() % 2 == 1) {
            result.add("");
        }
        tags = result;
        return tags;
    }

    /**
     * Unlike addTagPrefix, no padding is added. The casts only reuse the variable, and the
     * returned list is a new List<String>.
     */
    public static List<String> addTagInfoPrefix(List<TagInfo> tags) {
        List<String> result = new ArrayList<String>();
        if (isNotEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                result.add("#" + tags.get(i).getTagName());
            }
        }
        tags = (List<TagInfo>) (List) result;
        return (List<String>) (List) tags;
    }

    /**
     * Returns true at the first unread message. null or empty gives false.
     */
    public static boolean hasUnRead(List<UserMessage> userMessages) {
        if (!isEmpty(userMessages)) {
            for (int i = 0; i < userMessages.size(); i++) {
                if (userMessages.get(i).isUnRead()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Always a new, growable ArrayList. os itself must not be null.
     */
    public static <T> ArrayList<T> asList(T... os) {
        ArrayList<T> result = new ArrayList<T>(os.length);
        for (T t : os) {
            result.add(t);
        }
        return result;
    }

    /**
     * Keys come from function. A later element with the same key replaces the earlier one.
     */
    public static HashMap uniqueIndex(List selected, Function function) {
        HashMap result = new HashMap();
        if (!isEmpty(selected)) {
            for (int i = 0, l = selected.size(); i < l; i++)
                result.put(function.apply(selected.get(i)), selected.get(i));
        }
        return result;
    }

    /**
     * Always returns a new list and leaves the input unchanged. null gives an empty list.
     */
    public static ArrayList transform(ArrayList selected, Function function) {
        ArrayList result = new ArrayList();
        if (!isEmpty(selected)) {
            for (int i = 0, l = selected.size(); i < l; i++)
                result.add(function.apply(selected.get(i)));
            selected = result;
        } else {
            selected = result;
        }

        return selected;
    }

    public interface Function<T, V> {
        public V apply(T t);
    }

    public static HashMap<String, Object> createMap(String mapKey, Object mapValue) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put(mapKey, mapValue);
        return result;
    }

}
