/*
 * Finds "{link:...}" markers in text and turns each into a StringHolder holding the text between
 * the braces. It can also swap the markers for the fixed "#网页链接" label.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.StringUtils2;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkParser {
    static final String LINK_PREFIX ="{link:";
    static final String LINK_SUFFIX = "}";
    /**
     * The pattern is non-greedy, so "{link:a} and {link:b}" yields two matches, "a" and "b",
     * rather than one match spanning both.
     */
    static final Pattern LINK_PATTERN = Pattern.compile("\\{link:.*?\\}");

    public static ArrayList<StringHolder> extractLinks(String origin){
        Matcher matcher = LINK_PATTERN.matcher(origin);
        ArrayList<StringHolder> list = new ArrayList<>();
        while (matcher.find()){
            String temp = matcher.group();
            StringHolder link = parseLink(temp);
            list.add(link);
        }
        return list;
    }

    public static String replaceLinks(String origin,ArrayList<StringHolder> links){
        String result = origin;
        for (int index = 0;index<links.size();index++){
            // The marker is rebuilt by concatenating the holder through its toString, so it
            // matches only when that string equals the original link text. String.replace swaps
            // every occurrence.
            String temp = LINK_PREFIX+links.get(index)+LINK_SUFFIX;
            String replace = "#网页链接";
            result = result.replace(temp,replace);
        }
        return result;
    }

    private static StringHolder parseLink(String str){
        if (StringUtils2.isEmpty(str)){
            return null;
        }
        int start = str.indexOf(LINK_PREFIX);
        // Anything that doesn't start with the prefix and end with the suffix gives null. Matches
        // from extractLinks always pass, so "{link:abc}" yields the text "abc".
        if (start==0&&str.endsWith(LINK_SUFFIX)){
            StringHolder object = new StringHolder();
            String temp = str.replace(LINK_PREFIX,"");
            String text = temp.replace(LINK_SUFFIX,"");
            object.setText(text);
            return object;
        }
        return null;
    }
}
