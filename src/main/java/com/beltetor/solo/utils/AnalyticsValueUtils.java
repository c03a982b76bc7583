package com.beltetor.solo.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * 统计属性值的格式：空值记为空串，多个值用逗号连成一个值。
 */
public class AnalyticsValueUtils {

    private static final String SEPARATOR = ",";

    public static String formatValue(String value) {
        return value == null ? "" : value.trim();
    }

    public static String formatValues(List<String> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(formatValue(value));
        }
        return builder.toString();
    }
}
