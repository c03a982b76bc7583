/*
 * Formats dates and durations as Chinese display strings: relative "ago" labels, minute:second
 * clocks, fixed SimpleDateFormat patterns and chat-style message timestamps. The interval
 * constants are in milliseconds and are used by parse2mean. weekDays is indexed by
 * Calendar.DAY_OF_WEEK minus one.
 */
package com.beltetor.solo.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateParseUtil
{

    private static long minute = 60 * 1000;// 1分钟
    private static long hour = 60 * minute;// 1小时
    private static long day = 24 * hour;// 1天
    /**
     * A month is approximated as 30 days.
     */
    private static long month = 30 * day;// 月

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    public static String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 根据时间，返回描述性文字
     */
    public static String parse2mean(Date date)
    {
        String s = "刚刚";
        // Picks the largest unit with at least one whole step, checked from months down to
        // minutes. For example, a 10-day gap gives months 0 and weeks 1, so the result is "1周前".
        // Gaps under a minute, and future dates (a negative difference), keep "刚刚".
        long now = System.currentTimeMillis();
        long diffValue = now - date.getTime();
        long months = diffValue / month;
        long weeks = diffValue / (7 * day);
        long days = diffValue / day;
        long hours = diffValue / hour;
        long minutes = diffValue / minute;
        if (months >= 1)
        {
            s = months + "个月前";
        } else if (weeks >= 1)
        {
            s = weeks + "周前";
        } else if (days >= 1)
        {
            s = days + "天前";
        } else if (hours >= 1)
        {
            s = hours + "小时前";
        } else if (minutes >= 1)
        {
            s = minutes + "分钟前";
        }

        return s;
    }

    /**
     * Splits a count of seconds into minutes and seconds, zero-padding seconds below 10. For
     * example, 125 gives 2 and 5, so "2:05". Minutes are neither padded nor capped at 60.
     */
    public static String parse60(int time)
    {
        String s = null;
        int minute = time / 60;
        int second = time - minute * 60;
        if (second < 10)
        {
            s = "" + minute + ":0" + second;
        } else
        {
            s = "" + minute + ":" + second;
        }
        return s;
    }

    public static String dateFormate(Date date)
    {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        DateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formate.format(date);
    }

    public static String dateFormatYmdHm(Date date)
    {
        DateFormat formate = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return formate.format(date);
    }

    public static String dateFormate(Date date, String format)
    {
        DateFormat formate = new SimpleDateFormat(format);
        return formate.format(date);
    }

    /**
     * Compares only the YEAR, MONTH and DATE fields, in this order: a later month shows weekday and
     * time, same day shows a period and time, a one-day gap shows "昨天", and anything else shows
     * weekday and time.
     */
    public static String dateFormateForMessage(Date date)
    {
        String dateStr = "";
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarDate = Calendar.getInstance();
        Date now = new Date();
        calendarNow.setTime(now);
        calendarDate.setTime(date);
        // Counts whole calendar months between the two dates; any positive count means the date
        // lies in an earlier month. For example, December of last year against January of this
        // year gives (1*12) + 0 - 11 = 1.
        if (((calendarNow.get(Calendar.YEAR) - calendarDate.get(Calendar.YEAR)) * 12
                + calendarNow.get(Calendar.MONTH) - calendarDate.get(Calendar.MONTH)) > 0)
        {
            int dayOfYearIndex = (calendarDate.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0 : (calendarDate
                    .get(Calendar.DAY_OF_WEEK) - 1);
            dateStr = weekDays[dayOfYearIndex] + DateParseUtil.dateFormate(date, "HH:mm");
        } else if ((calendarNow.get(Calendar.DATE) - calendarDate.get(Calendar.DATE)) == 0)
        {
            // Hour bands run 0–5 凌晨, 6–11 上午, 12–17 下午 and 18–23 晚上, with the hour read through
            // Date.getHours in the default time zone.
            if (date.getHours() <= 5)
            {
                dateStr = "凌晨" + DateParseUtil.dateFormate(date, "HH:mm");
            } else if (date.getHours() <= 11)
            {
                dateStr = "上午" + DateParseUtil.dateFormate(date, "HH:mm");
            } else if (date.getHours() <= 17)
            {
                dateStr = "下午" + DateParseUtil.dateFormate(date, "HH:mm");
            } else
            {
                dateStr = "晚上" + DateParseUtil.dateFormate(date, "HH:mm");
            }
        } else if ((calendarNow.get(Calendar.DATE) - calendarDate.get(Calendar.DATE)) == 1)
        {
            if (date.getHours() <= 5)
            {
                dateStr = "昨天 凌晨" + DateParseUtil.dateFormate(date, "HH:mm");
            } else if (date.getHours() <= 11)
            {
                dateStr = "昨天 上午" + DateParseUtil.dateFormate(date, "HH:mm");
            } else if (date.getHours() <= 17)
            {
                dateStr = "昨天 下午" + DateParseUtil.dateFormate(date, "HH:mm");
            } else
            {
                dateStr = "昨天 晚上" + DateParseUtil.dateFormate(date, "HH:mm");
            }
        } else
        {
            int dayOfYearIndex = (calendarDate.get(Calendar.DAY_OF_WEEK) - 1) < 0 ? 0 : (calendarDate
                    .get(Calendar.DAY_OF_WEEK) - 1);
            dateStr = weekDays[dayOfYearIndex] + DateParseUtil.dateFormate(date, "HH:mm");
        }
        return dateStr;
    }
}
