/*
 * Formats millisecond timestamps for chat display. It labels today, yesterday and the day before
 * yesterday in Chinese and falls back to month-day with time for other dates.
 */
package com.beltetor.chatview.view.chatroom.mention;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatter {

    public static final String TAG = "c";

    /****************************************** 日期格式化 *****************************************/

    public static String formatRelative(long date){
        Date today = new Date(System.currentTimeMillis());
        Date inputDate = new Date(date);
        String ret = null;
        // The difference between local day numbers picks the label; a future date gives a negative
        // difference and falls through to the full format.
        switch ((int) (localDay(today.getTime()) - localDay(inputDate.getTime()))) {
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

    private static long localDay(long millis) {
        // Shifting by the zone offset before dividing by the milliseconds in a day counts local
        // days: at UTC+8, 57,600,000 ms plus 28,800,000 gives 86,400,000, which is day 1.
        return (millis + TimeZone.getDefault().getOffset(millis)) / 86400000L;
    }

    public static String formatTime(long date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(date));
    }

    public static String formatDateTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(date));
    }
}
