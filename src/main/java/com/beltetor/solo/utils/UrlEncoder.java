/*
 * Percent-encodes a fixed set of URL special characters by plain text replacement, for single
 * strings or whole lists.
 */
package com.beltetor.solo.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UrlEncoder {
    /**
     * Insertion order matters: "%" is replaced first, because otherwise the "%" in the "%2B"
     * produced from "+" would be encoded again into "%252B".
     */
    private static Map<String,String> ESCAPE_MAP = new LinkedHashMap<>();
    static{
        ESCAPE_MAP.put("%", "%25");
        ESCAPE_MAP.put("+", "%2B");
        ESCAPE_MAP.put(" ", "%20");
        ESCAPE_MAP.put("/", "%2F");
        ESCAPE_MAP.put("?","%3F");
        ESCAPE_MAP.put("#","%23");
        ESCAPE_MAP.put("&","%26");
        ESCAPE_MAP.put("=","%3D");
        ESCAPE_MAP.put("@","%40");
        ESCAPE_MAP.put("|","%7C");
        ESCAPE_MAP.put("\\","%5C");
        ESCAPE_MAP.put("(","%28");
        ESCAPE_MAP.put(")","%29");
        ESCAPE_MAP.put(";","%3B");
        ESCAPE_MAP.put(",","%2C");
        ESCAPE_MAP.put(">","%3E");
        ESCAPE_MAP.put("<","%3C");
    }

    public static String encodeSpecialChars(String str){
        if (str==null){
            return str;
        }
        // For example, "a+b c" becomes "a%2Bb c" after the "+" entry and "a%2Bb%20c" after the
        // space entry.
        for(Map.Entry<String,String> pair:ESCAPE_MAP.entrySet()){
            if (str.contains(pair.getKey())){
                // literal replacement: keys such as "+" or "(" are not valid regular expressions
                str = str.replace(pair.getKey(),pair.getValue());
            }
        }
        return str;
    }

    public static List<String> encodeList(List<String> origin){
        if (origin==null){
            return origin;
        }
        // Builds a new list and leaves origin unchanged; a null element stays null, and a null
        // list is returned as is.
        List<String> urls = new ArrayList<>(origin.size());
        for(String s:origin){
            String result = encodeSpecialChars(s);
            urls.add(result);
        }
        return urls;
    }
}
