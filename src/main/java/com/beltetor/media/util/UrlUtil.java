/*
 * Cuts a URL at its first question mark, so a?b=1 gives a.
 */
package com.beltetor.media.util;

public class UrlUtil {
  public static String stripQuery(String url) {
    return url.contains("?") ? url.split("\\?")[0] : url;
  }
}
