/*
 * Static, stateless helpers for the live-course screens. They build a date-time picker and a list
 * popup, format dates, times and durations into display strings, and check whether a string is a
 * local path, Chinese text or an integer. They also pack a user action into a custom chat message.
 * The internal calls are few: the weekday formatters share getWeekdayName, the Date overload
 * delegates to the long one, and both duration formatters share addZero.
 */
package com.beltetor.solo.live.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.beltetor.chatview.view.chatroom.bean.CustomMessageBuilder;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LiveDisplayUtils {

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    /**
     * The builder is only built by the final build() call, so the optional bound step must come
     * before it. The current time is read separately for each call that uses it.
     */
    public static TimePickerDialog createTimePicker(Type type, boolean bound, OnDateSetListener listener) {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId("取消")
                .setSureStringId("确认")
                .setTitleStringId("选择开课时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(DisplayUtils.getColorValue(R.color.blackColor))
                .setType(type)
                .setWheelItemTextNormalColor(DisplayUtils.getColorValue(R.color.primaryTextDisableColor))
                .setWheelItemTextSelectorColor(DisplayUtils.getColorValue(R.color.primaryTextColor))
                .setWheelItemTextSize(12);
        // Only when bound is the current time passed a second time, as the earliest time.
        if (bound) {
            builder.setMinMillseconds(System.currentTimeMillis());
        }
        return builder.build();
    }

    /**
     * Builds a full-screen popup holding a ListView of the adapter's rows, then enables focus and
     * outside touch so the popup takes key input and reacts to taps outside it.
     */
    public static PopupWindow createPopupWindow(Context context, ListAdapter adapter, AdapterView.OnItemClickListener listener, boolean needSplitLine) {
        ListView listView = new ListView(context);
        if (needSplitLine) {
            View split = LayoutInflater.from(context).inflate(R.layout.split_line, null);
            // Because a header is added, positions passed to the click listener count the header:
            // position 1 is adapter item 0.
            listView.addHeaderView(split);
            listView.setDividerHeight(DisplayUtils.getDimensionPx(R.dimen.dp_0_5));
        }
        listView.setBackgroundColor(DisplayUtils.getColorValue(R.color.white));
        listView.setAdapter(adapter);

        PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Supplies a non-null background, which PopupWindow relies on to handle outside touches
        // and dismissal on many platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//软键盘不会挡着popupwindow
        listView.setOnItemClickListener(listener);

        return popupWindow;
    }

    public static String getWeekdayName(int weekday) {
        // weekday is a Calendar.DAY_OF_WEEK value, which runs from 1 for Sunday to 7 for Saturday,
        // so subtracting 1 gives a 0-based index. For example, Calendar.MONDAY (2) reads index 1,
        // and a value below 1 throws.
        return DateUtils.WEEKDAY_NAMES[weekday - 1];
    }

    public static String formatDateWithWeekday(long dateMs)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMs);
        // Calendar months are 0-based, hence the +1. No field is padded, so month index 1, day 5
        // prints as year-2-5 followed by the weekday name in brackets.
        return String.format("%d-%d-%d (%s)",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)));
    }

    public static String formatDateWithWeekday(Date date)
    {
        if (date == null)
            return null;
        return formatDateWithWeekday(date.getTime());
    }

    public static String formatDateTime(Date date) {
        if (date == null)
            return null;
        // A new SimpleDateFormat is made on each call, in the default locale and time zone, since
        // instances of that class are not thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatCalendar(Calendar calendar) {
        if (calendar == null)
            return null;
        // %02d pads only the hour and minute, so 9:05 prints as 09时05分 while month and day stay
        // unpadded.
        return String.format("%d年%d月%d日 %02d时%02d分",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatChineseDateTime(Date date) {
        if (date == null)
            return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
        return format.format(date);
    }

    public static String formatShortDateTime(Date date) {
        // There is no null check here, so date must be non-null or setTime throws.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return String.format("%d月%d日 (%s) %02d:%02d",
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), getWeekdayName(c.get(Calendar.DAY_OF_WEEK)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public static String formatYearMonth(Date date) {
        // date must be non-null, since format throws on null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }


    public static boolean isLocalPath(String url) {
        if (StringUtils2.isEmpty(url)) {
            return false;
        }
        return !(url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) && FileUtils.fileExistsChecked(url);
    }

    public static boolean isChineseText(String text) {
        if (text.length() > 0) {
            boolean isChineseChar = false;
            for (int i = 0; i < text.length(); i++) {
                char item = text.charAt(i);
                // A character counts as Chinese when its code is from U+4E00 up to, but excluding,
                // U+9FA5. The first character outside that range returns false at once, so true
                // means every character qualified. An empty string is false, and text must be
                // non-null.
                if (item >= '\u4E00' && item < '\u9FA5') {
                    isChineseChar = true;
                } else {
                    isChineseChar = false;
                }
                if (!isChineseChar) {
                    return isChineseChar;
                }
            }
            return isChineseChar;
        } else {
            return false;
        }

    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        } else {
            int sz = str.length();
            if (sz == 0) {
                return false;
            }
            // i starts at -1 so the loop checks index 0 first; a leading minus moves the start
            // past the sign. Only an optional '-' followed by ASCII digits 48 to 57 ('0' to '9')
            // passes. For example, "-12" is true, while "-", "+1", "1.5" and " 1" are false. There
            // is no length limit, so true does not mean the value fits in an int.
            int i = -1;
            if (str.charAt(0) == '-') {
                i = 0;
                if (sz == 1) {
                    return false;
                }
            }

            while (i + 1 < sz) {
                char ch_ = str.charAt(i + 1);
                if (ch_ < 48 || ch_ > 57) {
                    return false;
                }
                ++i;
            }

            return true;
        }
    }

    public static CustomMessageBuilder buildUserAction(int userAction, String actionParam)
    {
        CustomMessageBuilder builder = new CustomMessageBuilder();
        // The action code is boxed as an Integer under userAction and the parameter stored under
        // actionParam; the builder is returned for the caller to extend or use.
        builder.put("userAction", Integer.valueOf(userAction));
        builder.put("actionParam", actionParam);
        return builder;
    }

    public static String formatLiveTotalDuration(long seconds) {
        // Splits seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5 and
        // prints 直播总时长 01 : 02 : 05. Hours are not capped at 24.
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = (seconds % 3600) % 60;

        return "直播总时长 " + addZero(hour) + " : " + addZero(minute) + " : " + addZero(second);
    }

    public static String formatDuration(long seconds) {
        long hour = seconds / 3600;
        long minute = (seconds % 3600) / 60;
        long second = (seconds % 3600) % 60;

        // Hours are shown only when nonzero: 125 gives 02:05, while 3725 gives 01:02:05.
        if(hour > 0){
            return addZero(hour) + ":" + addZero( minute) + ":" + addZero(second);
        }else{
            return addZero(minute) + ":" + addZero(second);
        }
    }

    private static String addZero(long value) {
        // Pads only values whose text is one character long, so 7 becomes 07 and 123 stays 123. A
        // negative digit such as -5 has two characters and stays -5.
        if (String.valueOf(value).length() <= 1) {
            return "0" + value;
        }

        return "" + value;
    }

}
