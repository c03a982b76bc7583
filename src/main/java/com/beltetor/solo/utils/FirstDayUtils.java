/*
 * Records today's formatted date the first time it is asked. It then answers "1" while the stored
 * date equals today's and "0" on any later day.
 */
package com.beltetor.solo.utils;

import android.text.TextUtils;

import java.util.Date;

public class FirstDayUtils {

    public static final String FIRST_DAY_KEY = "first_day";

    interface DayFlags {
        String FLAG_TRUE = "1";
        String FLAG_FALSE = "0";
    }

    /**
     * 获取用户是否是第一天使用APP的标志（本地sharedPreference中记录第一次调用时的日期）
     *
     * <pre>
     * "0"表示不是，
     * "1"表示是
     * </pre>
     */
    public static String getFirstDayFlag(){
        String firstDay = AppPreferences.getDefaultStringSync(FIRST_DAY_KEY, "");
        // An empty or missing value means first use, so today's date is stored and the comparison
        // below is made against that value.
        if (TextUtils.isEmpty(firstDay)) {
            firstDay = DateUtils.formatDay(new Date());
            AppPreferences.setDefaultString(FIRST_DAY_KEY, firstDay);
        }

        return firstDay.equals(DateUtils.formatDay(new Date())) ? DayFlags.FLAG_TRUE : DayFlags.FLAG_FALSE;
    }
}
