/*
 * Splits a count into hours and the remainder of 60. For example, 125 gives "2h5min" and 45 gives
 * "45min"; the hour part is dropped when it is zero.
 */
package com.beltetor.solo.utils;

public class DurationFormatter {
    public static String formatDuration(long duration) {
        long hours = duration / 60;
        long mins = duration % 60;
        if (hours > 0) {
            return String.format("%dh%dmin", hours, mins).toString();
        }
        else {
            return String.format("%dmin", mins).toString();
        }
    }
}
