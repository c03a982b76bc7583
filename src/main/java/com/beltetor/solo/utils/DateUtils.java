package com.beltetor.solo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示格式。传入 null 的日期都返回空串。
 */
public class DateUtils {

    /**
     * 下标 0 为周日，与 Calendar.DAY_OF_WEEK - 1 对应。
     */
    public static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static final String[] WEEKDAY_NAMES = WEEK_DAYS;
    /**
     * 日历控件的表头，周日开始。
     */
    public static final String[] weekDayNames = {"日", "一", "二", "三", "四", "五", "六"};
    public static final String[] monthNames = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    public static final String[] monthSuffixes = {"月", "月", "月", "月", "月", "月", "月", "月", "月", "月", "月", "月"};

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * 每个月里换星座的日期：1 月 20 日起为水瓶座，2 月 19 日起为双鱼座……
     */
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String format(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 用 pattern 格式化；pattern 只有一个分隔符时（例如 "."）按 yyyy.MM.dd 显示。
     */
    public static String formatDate(Date date, String pattern) {
        if (pattern != null && pattern.length() == 1) {
            return format(date, "yyyy" + pattern + "MM" + pattern + "dd");
        }
        return format(date, pattern);
    }

    /**
     * 生日：showYear 为 true 时 yyyy年MM月dd日，否则 MM月dd日。
     */
    public static String formatDate(Date date, boolean showYear) {
        return format(date, showYear ? "yyyy年MM月dd日" : "MM月dd日");
    }

    /**
     * 文本日期 yyyy-MM-dd（或 yyyy-M-d）按 formatDate(Date, boolean) 的格式显示，解析不了时原样返回。
     */
    public static String formatDate(String date, boolean showYear) {
        Date parsed = parseDate(date, "yyyy-MM-dd");
        return parsed == null ? (date == null ? "" : date) : formatDate(parsed, showYear);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * HH:mm
     */
    public static String formatTime(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDetailTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 账单时间 MM-dd HH:mm
     */
    public static String formatLogTime(Date date) {
        return format(date, "MM-dd HH:mm");
    }

    /**
     * 有效期 yyyy.MM.dd
     */
    public static String formatExpireDate(Date date) {
        return format(date, "yyyy.MM.dd");
    }

    /**
     * 课程开始：MM月dd日 HH:mm
     */
    public static String formatStartTime(Date date) {
        return format(date, "MM月dd日 HH:mm");
    }

    /**
     * 课程结束：HH:mm
     */
    public static String formatEndTime(Date date) {
        return format(date, "HH:mm");
    }

    /**
     * 按天比较用的 yyyyMMdd。
     */
    public static String formatDay(Date date) {
        return format(date, "yyyyMMdd");
    }

    /**
     * 时长（毫秒）显示为 HH:mm:ss，超过一天时前面加"N天"。
     */
    public static String formatDuration(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        long days = millis / DAY;
        long hours = (millis % DAY) / HOUR;
        long minutes = (millis % HOUR) / MINUTE;
        long seconds = (millis % MINUTE) / 1000;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        return days > 0 ? days + "天" + time : time;
    }

    /**
     * 年龄（周岁）：showUnit 为 true 时带"岁"。
     */
    public static String formatBirthday(Date birthday, boolean showUnit) {
        if (birthday == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        if (age < 0) {
            age = 0;
        }
        return showUnit ? age + "岁" : String.valueOf(age);
    }

    /**
     * 把 inputPattern 格式的文本改写成 outputPattern 格式，解析不了时原样返回。
     */
    public static String convertDateFormat(String value, String inputPattern, String outputPattern) {
        Date date = parseDate(value, inputPattern);
        return date == null ? (value == null ? "" : value) : format(date, outputPattern);
    }

    public static Date parseDate(String value, String pattern) {
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        return formatDay(first).equals(formatDay(second));
    }

    public static int getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 按习惯描述时间：今天显示 HH:mm，昨天显示"昨天"，今年内显示 MM-dd，更早显示 yyyy-MM-dd。
     */
    public static String getHabitDateDesc(Date date) {
        if (date == null) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        if (isSameDay(today.getTime(), date)) {
            return formatTime(date);
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(yesterday.getTime(), date)) {
            return "昨天";
        }
        if (today.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            return format(date, "MM-dd");
        }
        return formatDate(date);
    }

    /**
     * 星座，month 从 1 开始。
     */
    public static String getConstellation(int month, int day) {
        if (month < 1 || month > 12) {
            return "";
        }
        return day < CONSTELLATION_EDGE_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /**
     * 周一……周日
     */
    public static String getChineseWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 一天里的时段加时间，例如 "下午 14:30"。
     */
    public static String getTimeRange(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String period;
        if (hour < 6) {
            period = "凌晨";
        } else if (hour < 9) {
            period = "早上";
        } else if (hour < 12) {
            period = "上午";
        } else if (hour < 14) {
            period = "中午";
        } else if (hour < 18) {
            period = "下午";
        } else {
            period = "晚上";
        }
        return period + " " + formatTime(date);
    }
}
