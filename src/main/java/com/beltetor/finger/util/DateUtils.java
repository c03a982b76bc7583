/*
 * Formats dates for Chinese-language display and answers calendar questions, such as whether a
 * date is today, tomorrow, or in this or last week. Most helpers load the date into a Calendar in
 * the default time zone and locale. Day comparisons go through getStartOfDay, which truncates to
 * local midnight, and week logic builds on getStartOfWeek or on fixed Monday-based offsets.
 * toDateComponents alone reads its fields in GMT+8. Each formatter builds a new SimpleDateFormat
 * per call, so no formatter object is shared between threads.
 */
package com.beltetor.finger.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * These are the return codes of getWeekRelation, which checks them in this order, so a date
     * gets the first code that applies.
     */
    public static final int SAME_WEEK = 0;
    public static final int PREVIOUS_WEEK = 1;
    public static final int SAME_MONTH = 2;
    public static final int OTHER = 3;

    public static final long MILLIS_PER_MINUTE = 60 * 1000;
    public static final long MILLIS_PER_HOUR = 60 * 60 * 1000;
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    /**
     * MILLIS_PER_DAY is a long, so this product is computed in long arithmetic; 30 days is
     * 2,592,000,000 ms, which would not fit in an int.
     */
    public static final long MILLIS_PER_30_DAYS = 30 * MILLIS_PER_DAY;
    public static final long MILLIS_PER_360_DAYS = 360 * MILLIS_PER_DAY;

    private static int dayMillis = 24 * 60 * 60 * 1000;

    /**
     * Both arrays start at Sunday, so the index Calendar.DAY_OF_WEEK - 1 picks the matching name.
     */
    private static String[] starWeekdayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static String[] zhouWeekdayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String formatDateAndTime(Date date) {
        return String.format("%s %s", formatMonthDay(date), formatTime(date));
    }

    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String formatChineseDateTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the + 1. Month and day are not padded, but hour and
        // minute are, which gives for example 3月2日 (周一) 09:05.
        return String.format("%d月%d日 (%s) %02d:%02d", calendar.get(Calendar.MONTH) + 1
                , calendar.get(Calendar.DAY_OF_MONTH)
                , getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK))
                , calendar.get(Calendar.HOUR_OF_DAY)
                , calendar.get(Calendar.MINUTE));
    }

    public final static String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getChineseWeekday(int weekdayIndex) {
        // weekdayIndex is a Calendar.DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday; any
        // value outside that range throws ArrayIndexOutOfBoundsException.
        return WEEK_NAMES[weekdayIndex - 1];
    }

    public static String formatChineseDate(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.format("%d月%d日 (%s)", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), getChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    /**
     * Weeks are compared by their local start day, using the default locale's first day of week.
     */
    public static int getWeekRelation(Date date) {
        // Both sides are reduced to the midnight that starts their week, so equals compares exact
        // instants, and the time within the week never affects the result.
        Calendar calNow = Calendar.getInstance();
        calNow.setTime(getStartOfWeek(new Date()));
        Date thisWeek = calNow.getTime();
        // Stepping back with Calendar.add keeps the result at local midnight even across a
        // daylight-saving change, which subtracting a fixed 7 × 24 hours would not.
        calNow.add(Calendar.DATE, -7);
        Date lastWeek = calNow.getTime();
        Date asstWeek = getStartOfWeek(date);
        if (thisWeek.equals(asstWeek)) {
            return SAME_WEEK;
        } else if (lastWeek.equals(asstWeek)) {
            return PREVIOUS_WEEK;
        } else if (isSameFormat(date, "yyyy-MM")) {
            return SAME_MONTH;
        } else {
            return OTHER;
        }
    }

    private static Date getStartOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStartOfDay(date));
        // Counts the days to step back to the locale's first weekday. With Monday first (2), a
        // Sunday (1) gives (1 - 2 + 7) % 7 = 6. The + 7 keeps the value non-negative before the
        // modulo.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DATE, -offset);
        return calendar.getTime();
    }

    private static boolean isSameFormat(Date date, String format) {
        final DateFormat sdf = new SimpleDateFormat(format);
        String dateNowStr = sdf.format(new Date());
        String dateStr = sdf.format(date);

        // Equal formatted strings mean the same period at the pattern's granularity; with yyyy-MM,
        // that is the same month of the same year in the default time zone.
        return dateStr.equals(dateNowStr);
    }

    public static int getDayMillis() {
        return dayMillis;
    }

    /**
     * True only for a future time that falls on the local calendar day after today.
     */
    public static boolean isTomorrow(Date time) {
        Calendar current = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        long relativeDiff = System.currentTimeMillis();
        // Past and present times return false at once. For a future time, the calendar day of now
        // plus one day is compared, so at 23:00 a time 90 minutes later counts as tomorrow.
        long diff = time.getTime() - relativeDiff;
        if (diff > 0) {
            current.add(Calendar.DATE, 1);
            return isSameDay(calendar.getTime(), current.getTime());

        }
        return false;
    }

    /**
     * Compares Calendar.YEAR and Calendar.DAY_OF_YEAR of the two calendars.
     */
    public static boolean isToday(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar paramDate = Calendar.getInstance();
        if (today != null && paramDate != null) {
            paramDate.setTime(date);
            return paramDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && paramDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    public static boolean isSameDay(Date date1, Date date2) {
        return getStartOfDay(date1).compareTo(getStartOfDay(date2)) == 0;
    }

    public static int getWeekdayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index is 0 for Sunday through 6
        // for Saturday.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    public static String getStarWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return starWeekdayNames[index];
    }

    public static String getZhouWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return zhouWeekdayNames[index];
    }

    public static Integer[] toDateComponents(Date date) {
        // Reads the components in GMT+8 without changing the JVM-wide default time zone.
        TimeZone zone = TimeZone.getTimeZone("GMT+8");
        // Returns the year, the month from 1 to 12, the day of month, the hour from 0 to 23, the
        // minute and the second; a null date uses the current time.
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(date != null ? date : new Date());
        return new Integer[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /**
     * 根据输入的日期
     * 获取从周一到周日的日期
     */
    public static Date[] getWeekDatesFromMonday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A Sunday is moved back to Saturday, so it belongs to the Monday-to-Sunday week that ends
        // on it rather than the one it starts under a Sunday-first locale.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DATE, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // After the Sunday step, DAY_OF_WEEK is 2 to 7, so MONDAY - day is 0 to -5; a Thursday (5)
        // moves back 3 days. The input's time of day is kept on every returned date.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);
        Date[] dates = new Date[7];
        Date monDay = calendar.getTime();
        dates[0] = monDay;
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DATE, 1);
            dates[i + 1] = calendar.getTime();
        }
        return dates;
    }

    public static Date[] getLastWeekDates(Date date) {
        Calendar calendar = Calendar .getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Goes back to this week's Monday and then 7 more days: a Thursday (5) moves 2 - 5 - 7 =
        // -10 days and lands on last week's Monday.
        calendar.add(Calendar.DATE, 2 - day - 7);
        Date[] dates = new Date[7];
        Date monDay = calendar.getTime();
        dates[0] = monDay;
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DATE, 1);
            dates[i + 1] = calendar.getTime();
        }
        return dates;
    }

    public static Date[] getNextWeekDates(Date date){
        Calendar calendar = Calendar .getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DATE, -1);
        }
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Moves to next Monday. A Thursday (5) moves 9 - 5 = 4 days, and a Sunday, already shifted
        // to Saturday (7), moves 2 days, to the Monday right after it.
        calendar.add(Calendar.DATE, 9 - day );
        Date[] dates = new Date[7];
        Date monDay = calendar.getTime();
        dates[0] = monDay;
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DATE, 1);
            dates[i + 1] = calendar.getTime();
        }
        return dates;
    }

    /**
     * Truncates the date to 00:00:00.000 in the default time zone; isSameDay, isBeforeToday and
     * isAfterToday rest on this.
     */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar .getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static boolean isBeforeToday(Date date) {
        return getStartOfDay(date).compareTo(getStartOfDay(new Date())) < 0;
    }

    public static boolean isAfterToday(Date date) {
        return getStartOfDay(date).compareTo(getStartOfDay(new Date())) > 0;
    }

    public static String formatDateWithLocale(Date date, String dateFormat) {
        DateFormat df = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return df.format(date);
    }

    public static String getCurrentDateTime(){
        return formatDateWithLocale(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentDateTimeCompact(){
        // Gives fourteen digits with no separators and the year first, so these strings sort in
        // time order.
        return formatDateWithLocale(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * Formats the given duration in seconds in the form mm:ss.
     */
    public static String formatDuration(long duration) {
        boolean negative = false;
        if (duration < 0) {
            negative = true;
            duration = -duration;
        }
        long minutes = duration / 60;
        long seconds = duration % 60;
        // minutes is never negative here, so this branch covers durations under a minute: -45
        // gives -00:45. Minutes are not capped at 59, so 3725 gives 62:05.
        if (minutes <= 0) {
            return (negative ? "-00:" : "00:") + padTwoDigits(seconds);
        }
        return (negative ? "-" : "") + padTwoDigits(minutes) + ':' + padTwoDigits(seconds);
    }

    public static String padTwoDigits(long value) {
        // Pads only by putting 0 in front of values below 10: 7 gives 07, while 123 stays 123.
        return value >= 10 ? String.valueOf(value) : "0" + value;
    }

    public static String formatMonthDay(Date time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("MM月dd日").format(time);
    }

    public static String formatIsoDate(Date date) {
        // Delegates to formatRelativeTime, so the output follows how far the date is from now, as
        // traced there.
        return formatRelativeTime(date, "yyyy-MM-dd");
    }

    public static String formatRelativeTime(Date date, String pattern) {
        if(date == null){
            return "";
        }
        String showTime = "刚刚";
        long destTime = System.currentTimeMillis();
        Date currentTime = new Date(destTime);
        // A positive diff means the date is in the past. For a future date, every count below is
        // zero or negative, and 刚刚 is returned.
        long diff = destTime - date.getTime();

        //计算相差的年份
        long year = (long) (currentTime.getYear() - date.getYear());
        //计算相差的月数
        long month = diff / (30L * 24 * 60 * 60 * 1000);
        //计算相差的周
        long weeks = diff / (7 * 24 * 60 * 60 * 1000);
        //计算相差的天数
        long days = diff / (24 * 60 * 60 * 1000);
        //计算相差的小时
        long hours = diff / (60 * 60 * 1000);
        //计算相差的分钟数
        long minutes = diff / (60 * 1000);

        // The branches run in order. More than two full days ago in the same calendar year gives
        // MM-dd, and in an earlier year gives yyyy-MM-dd. From 24 to 71 hours gives N天前, then come
        // whole hours and then whole minutes, and anything under a minute stays 刚刚. For example,
        // 50 hours ago gives 2天前, and 90 seconds ago gives 1分钟前.
        if (year < 1l && days > 2l) {
            showTime = formatWithPattern(date, "MM-dd");
        } else if (days > (1l + 1l)) {
            showTime = formatWithPattern(date, "yyyy-MM-dd");
        } else if (days >= 1l && days <= 2l) {
            showTime = days + "天前";
        } else if (hours >= 1l) {
            showTime = hours + "小时前";
        } else if (minutes >= 1l) {
            showTime = minutes + "分钟前";
        }
        return showTime;
    }

    public static String formatWithPattern(Date date, String pattern){
        if(date == null){
            return "";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

}
