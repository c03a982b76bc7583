package com.beltetor.solo.utils;

import android.text.TextUtils;

import com.beltetor.library.util.CollectionUtils;

import java.util.Collection;

public class StringUtils2 {

    /**
     * 空文本替换为"无内容"
     *
     * @param text
     * @return
     */
    public static String textOrDefault(String text) {
        return TextUtils.isEmpty(text) ? "无内容" : text;
    }

    /**
     * Example: ["a", "b", "c"] gives "a&b&c". A null element appears as "null", and an empty or
     * null collection gives "无内容".
     */
    public static String joinWithAmpersand(Collection<String> labels) {
        String text = "";

        if (CollectionUtils.isEmpty(labels)) {
            return "无内容";
        } else {
            Object[] labelArray = labels.toArray();
            for (int i = 0; i < labels.size(); i++) {
                text += labelArray[i];
                if (i != labels.size() - 1) {
                    text += "&";
                }
            }
        }

        return text;
    }
}
