/*
 * Formats numbers for Chinese UI text: counts shortened with 万 (10⁴) and 亿 (10⁸), distances, mm:ss
 * durations, Chinese numerals, and padded or percentage strings. Every method that takes a boxed
 * number maps null to a fixed default instead of throwing. Chinese numerals are built in two
 * layers. toChineseNumber splits the number into four-digit groups and adds the group units and
 * linking zeros, while appendChineseDigits spells each group with the small units.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.util.StringUtils2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {
    /**
     * Indexed by digit value.
     */
    public static String[] DIGIT_CHARS = new String[]{
            "零", "一", "二", "三", "四", "五", "六", "七", "八", "九",
    };
    /**
     * Indexed by the position of the four-digit group, counting from the lowest.
     */
    public static String[] TEN_THOUSAND_UNITS = new String[]{
            "", "万", "亿", "万亿"
    };
    /**
     * Indexed by digit position inside a four-digit group.
     */
    public static String[] SMALL_UNITS = new String[]{
            "", "十", "百", "千",
    };

    /**
     * Below 10,000 the number is shown with grouping, e.g. 9999 gives "9,999". Up to 99,999,999 it
     * is divided by 10⁴ and kept to one decimal, e.g. 123456 gives "12.3万"; larger numbers use 10⁸
     * and "亿". Negative counts fall into the first branch.
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            return decimalFormat.format(count);
        } else if (count < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            // FLOOR truncates, so 99,999 shows as "9.9万" and never rounds up to "10.0万".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(new BigDecimal(count).movePointLeft(4).doubleValue()) + "万";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(new BigDecimal(count).movePointLeft(8).doubleValue()) + "亿";
        }
    }

    /**
     * Same as formatCount except that plain digits are kept up to 99,999. For example, 12345 stays
     * "12,345" here but becomes "1.2万" in formatCount.
     */
    public static String formatLargeCount(long count) {
        if (count < 100000) {
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            return decimalFormat.format(count);
        } else if (count < 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(new BigDecimal(count).movePointLeft(4).doubleValue()) + "万";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(",##0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return decimalFormat.format(new BigDecimal(count).movePointLeft(8).doubleValue()) + "亿";
        }
    }

    public static String formatCount(Long count) {
        if (count == null) {
            return "0";
        }
        return formatCount((long) count);
    }

    /**
     * 数据类型转换
     */
    public static Long integerToLong(Integer number) {
        if (number == null) {
            return 0l;
        } else {
            return Long.parseLong(String.valueOf(number));
        }
    }

    /**
     * Up to 1 gives "1000m以内". Up to 10 rounds up to a whole number, e.g. 3.2 gives "4km内". Up to
     * 50 rounds up to a multiple of 5, e.g. 12 → ceil(2.4)=3 → "15km内". Anything above, including
     * NaN, gives "50km以外".
     */
    public static String formatDistance(double distance) {
        StringBuilder stringBuilder = new StringBuilder();

        if (distance <= 1) {
            stringBuilder.append("1000m以内");
        } else if (distance <= 10) {
            int after = (int) Math.ceil(distance);
            stringBuilder.append(String.format("%dkm内", after));
        } else if (distance <= 50) {
            int after = (int) Math.ceil(distance / 5) * 5;
            stringBuilder.append(String.format("%dkm内", after));
        } else {//外
            stringBuilder.append("50km以外");
        }

        return stringBuilder.toString();
    }

    /**
     * Only null or empty text defaults to 0; other non-numeric text still throws
     * NumberFormatException.
     */
    public static long parseLongSafe(String content) {
        if (StringUtils2.isEmpty(content)) {
            return 0;
        }
        return Long.parseLong(content);
    }

    public static int parseIntSafe(String content) {
        if (StringUtils2.isEmpty(content)) {
            return 0;
        }
        return Integer.parseInt(content);
    }

    /**
     * 将整数转化成两位字符串,比如8变成08
     */
    public static String formatTwoDigits(Integer number) {
        // Null becomes 0, giving "00"; values of 10 or more are returned unpadded, e.g. 123 gives
        // "123".
        number = NullDefaults.nullToZero(number);
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    /**
     * Only counts strictly above 10,000 are shortened, so 10000 stays "10000". For 123456, 12.3456
     * is floored to 12.34, giving "12.34万"; 20000 gives 2.00, printed as a Double, so "2.0万".
     */
    public static String formatWanCount(Long count) {
        String countStr = "0";
        if (count != null) {
            if (count > 10000) {
                BigDecimal countDecimal = new BigDecimal(count);
                Double countD = countDecimal.movePointLeft(4).setScale(2, RoundingMode.FLOOR).doubleValue();
                countStr = countD + "万";
            } else {
                countStr = String.valueOf(count);
            }
        }
        return countStr;
    }

    public static String formatIntegerCount(Integer count) {
        if (count != null) {
            return formatWanCount(new Long(count));
        }

        return "0";
    }

    public static String positiveLongToString(Long number) {
        if (number == null || number <= 0) {
            return "";
        }
        return String.valueOf(number);
    }

    /**
     * 将负数转化为0
     */
    public static Number clampNonNegative(Number number) {
        if (number == null) {
            return 0;
        }
        if (number instanceof Long) {
            return number.longValue() > 0 ? number.longValue() : 0;
        } else if (number instanceof Integer) {
            return number.intValue() > 0 ? number.intValue() : 0;
        } else if (number instanceof Double) {
            return !(number.doubleValue() <= 0) ? number.doubleValue() : 0.0;
        } else if (number instanceof Float) {
            return !(number.floatValue() <= 0) ? number.floatValue() : 0.0f;
        } else {
            return number;
        }
    }

    public static String formatDouble(Double number, String pattern) {
        if (number == null) {
            return "";
        }
        return new DecimalFormat(pattern).format(number);
    }

    public static String formatFloat(Float number, String pattern) {
        if (number == null) {
            return "";
        }
        return new DecimalFormat(pattern).format(number);
    }

    /**
     * 字符全是数字
     */
    public static boolean isAllDigits(String content) {
        // An empty string gives true, and null throws. Character.isDigit also accepts non-ASCII
        // digits such as full-width ones.
        for (int i = 0; i < content.length(); ++i) {
            char c = content.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    public static String formatDuration(Long duration, boolean ms) {
        return formatDuration(duration, ms, ":");
    }

    /**
     * 格式化时长
     *
     * @param duration 时长
     * @param ms       true: 时长单位为ms; false: 单位为s
     * @return 格式化后的字符串
     */
    public static String formatDuration(Long duration, boolean ms, String splitSymbol) {
        if (duration == null || duration <= 0) {
            return "00:00";
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (ms) {
            duration = (duration + 999) / 1000;
        }
        int minute = (int) (duration / 60);
        int second = (int) (duration - minute * 60);
        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(splitSymbol);
        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    /**
     * 用于常见的一些状态判断
     */
    public static boolean isOne(Integer num) {
        return num != null && num == 1;
    }

    /**
     * Zero gives "零", and negative numbers give an empty string because the loop never runs.
     * Worked example for 10001: the low group 1 gives "一" and sets the flag; the next group 1
     * prefixes "零", then "一万", giving "一万零一".
     */
    public static String toChineseNumber(int number) {
        if (number == 0) {
            return DIGIT_CHARS[0];
        }
        String result = new String();
        String numberChinese = new String();
        String numberTenThousandUnit = new String();
        int numUnit = 0;
        boolean lastLessThan1000 = false;
        while (number > 0) {
            int currentNum = number % 10000;
            if (lastLessThan1000) {
                result = DIGIT_CHARS[0] + result;
            }
            numberChinese = appendChineseDigits(currentNum, numberChinese);
            if (currentNum != 0) {
                // Empty groups add no unit, so 100000000 skips the two zero groups and yields
                // "一亿".
                numberTenThousandUnit = numberChinese + TEN_THOUSAND_UNITS[numUnit];
            } else {
                numberTenThousandUnit = TEN_THOUSAND_UNITS[0] + numberChinese;
            }
            result = numberTenThousandUnit + result;
            numberChinese = "";
            // A non-zero group below 1000 means the next higher group must be linked to it with
            // "零".
            lastLessThan1000 = currentNum < 1000 && currentNum > 0;
            number /= 10000;
            ++numUnit;
        }
        // 十读作"十"而非"一十"
        return result.equals("一十") ? "十" : result;
    }

    /**
     * Spells one group from the lowest digit upward, adding a digit's small unit and a single "零"
     * for a run of zeros between non-zero digits. Trailing zeros add nothing because lastIsZero
     * starts true. For example, 1010 gives "一千零一十"; 0 returns numberChinese unchanged.
     */
    public static String appendChineseDigits(int number, String numberChinese) {
        int numberLength = 0;
        boolean lastIsZero = true;
        String currChinese = new String();
        while (number > 0) {
            int currDigit = number % 10;
            if (currDigit == 0) {
                if (!lastIsZero) {
                    numberChinese = DIGIT_CHARS[0] + numberChinese;
                    lastIsZero = true;
                }
            } else {
                currChinese = DIGIT_CHARS[currDigit] + SMALL_UNITS[numberLength];
                numberChinese = currChinese + numberChinese;
                lastIsZero = false;
            }
            number /= 10;
            ++numberLength;
        }
        return numberChinese;
    }

    /**
     * 保留两位小数，例如 12.5 显示为 12.50。
     */
    public static String formatDecimal(double number) {
        // Locale.CHINA fixes '.' as the decimal separator regardless of the device locale.
        return String.format(java.util.Locale.CHINA, "%.2f", number);
    }

    /**
     * part 占 total 的百分比（0 到 100 的整数），total 不大于 0 时为 0。
     */
    public static String formatPercent(double part, double total) {
        if (total <= 0) {
            return "0";
        }
        // The result is truncated toward zero and then clamped, e.g. 1 of 3 gives "33", 5 of 4
        // gives "100", and a negative part gives "0".
        int percent = (int) (part * 100 / total);
        return String.valueOf(Math.max(0, Math.min(100, percent)));
    }
}
