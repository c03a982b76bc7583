package com.beltetor.finger_lib_pickmedia.utils;

import java.util.Locale;

/**
 * 录制计时显示
 */
public class TimeFormatter {

    /**
     * Seconds as m:ss, e.g. 65 gives "1:05".
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
