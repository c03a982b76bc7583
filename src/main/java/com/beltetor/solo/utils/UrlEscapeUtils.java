/*
 * Percent-encodes a fixed set of URL-special characters in one name, or in each name of a list, by
 * plain string replacement driven by a lookup table.
 */
package com.beltetor.solo.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UrlEscapeUtils {

    /**
     * LinkedHashMap keeps insertion order, and the replacements run in that order. "%" must stay
     * first so the percent signs added by later entries are not encoded again. For example, "a b%"
     * becomes "a b%25" and then "a%20b%25"; with "%" last, "%20" would turn into "%2520".
     * Characters not in the table, such as letters or ":", pass through unchanged.
     */
    private static Map<String, String> urlSpeicalSignMap = new LinkedHashMap<String, String>();

    static{
        urlSpeicalSignMap.put("%", "%25");
        urlSpeicalSignMap.put("+", "%2B");
        urlSpeicalSignMap.put(" ", "%20");
        urlSpeicalSignMap.put("/", "%2F");
        urlSpeicalSignMap.put("?", "%3F");
        urlSpeicalSignMap.put("#", "%23");
        urlSpeicalSignMap.put("&", "%26");
        urlSpeicalSignMap.put("=", "%3D");
        urlSpeicalSignMap.put("@", "%40");
        urlSpeicalSignMap.put("|", "%7C");
        urlSpeicalSignMap.put("\\", "%5C");
        urlSpeicalSignMap.put("(", "%28");
        urlSpeicalSignMap.put(")", "%29");
        urlSpeicalSignMap.put(";", "%3B");
        urlSpeicalSignMap.put(",", "%2C");
        urlSpeicalSignMap.put(">", "%3E");
        urlSpeicalSignMap.put("<", "%3C");
    }

    /**
     * 转义html后传递给app时，其中的特殊字符
     * @param name
     * @return
     */
    public static String escapeUrlSpecialSignInName(String name){

        // Null is returned as is, and an empty string comes back unchanged.
        if(name==null){
            return name;
        }

        String resultName = name;
        for(Map.Entry<String, String> specialSignEntry : urlSpeicalSignMap.entrySet()){
            if(resultName.contains(specialSignEntry.getKey())){
                // 按字面替换，键中含有正则元字符
                resultName = resultName.replace(specialSignEntry.getKey(), specialSignEntry.getValue());
            }
        }

        return resultName;
    }

    public static List<String> escapeUrlSpecialSignInNames(List<String> namepaths){

        if(namepaths==null){
            return namepaths;
        }

        // Returns a new list of the same size and order. Null elements stay null, and a null list
        // is returned as null.
        List<String> resultNames = new ArrayList<String>(namepaths.size());
        for(String name : namepaths){
            resultNames.add(escapeUrlSpecialSignInName(name));
        }
        return resultNames;
    }
}
