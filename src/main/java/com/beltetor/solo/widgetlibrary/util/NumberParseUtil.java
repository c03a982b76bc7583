/*
 * Formats a count as a short display string, scaling by 10^4 or 10^8 and adding the 万 or 亿 suffix.
 */
package com.beltetor.solo.widgetlibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberParseUtil {
	public static String parse2mean(long count) {
        if (count < 10000) {
            // Below ten thousand, negative counts included, only grouping is applied, so 9876
            // gives "9,876".
            return new DecimalFormat(",###").format(count);
        } else if (count < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            // FLOOR truncates: 129999 becomes 12.9999 and prints "12.9万", and 10000 prints "1.0万".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            BigDecimal bigDecimal = new BigDecimal(count).movePointLeft(4);
            return decimalFormat.format(bigDecimal.doubleValue()) + "万";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            BigDecimal bigDecimal = new BigDecimal(count).movePointLeft(8);
            return decimalFormat.format(bigDecimal.doubleValue()) + "亿";
        }
    }
	
}
