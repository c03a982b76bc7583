package com.beltetor.chatview.view.chatroom.mention;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats millisecond timestamps for display.
 */
public class DateFormatter {

    public static final String TAG = "c";

    /****************************************** 日期格式化 *****************************************/

    public static String formatRelative(long date){
        // A new SimpleDateFormat is created on each call because instances are not thread-safe; it
        // uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date today = new Date(System.currentTimeMillis());
        Date inputDate = new Date(date);
        String ret = null;
        switch (Integer.parseInt(sdf.format(today)) - Integer.parseInt(sdf.format(inputDate))) {
            case 0:
                ret = "今天 " + formatTime(date);
                break;
            case 1:
                ret = "昨天 " + formatTime(date);
                break;
            case 2:
                ret = "前天 " + formatTime(date);
                break;
            default:
                ret = formatDateTime(date);
                break;
        }

        return ret;
    }

    /**
     * 24-hour clock, e.g. "09:05".
     */
    public static String formatTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(date));
    }

    /**
     * Month and day without a year, e.g. "03-07 14:30".
     */
    public static String formatDateTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(date));
    }
}
