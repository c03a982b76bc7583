/*
 * Formats a millisecond time as text through ExoPlayer's Util.getStringForTime. It lazily creates
 * one static StringBuilder and Formatter, which every call then reuses and shares.
 */
package com.beltetor.media.util;

import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {
  private static StringBuilder builder;
  private static Formatter formatter;

  public static String formatTime(long timeMs) {
    if (builder == null) {
      builder = new StringBuilder();
    }
    if (formatter == null) {
      formatter = new Formatter(builder, Locale.getDefault());
    }
    return Util.getStringForTime(
            builder, formatter,timeMs);
  }

}
