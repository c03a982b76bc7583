package com.beltetor.solo.ad;

import com.beltetor.solo.utils.AppPreferences;

/**
 * Remembers that the user closed the ad slot of the personal center, so it stays hidden for the
 * rest of the day.
 */
public class UserAdManager {

    private static final String KEY_CLOSED_AT = "UserAdManager.closedAt";
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static void closeUserAd() {
        AppPreferences.putDefaultLong(KEY_CLOSED_AT, System.currentTimeMillis());
    }

    /**
     * True while less than a day has passed since the user closed the ad.
     */
    public static boolean isUserAdClosed() {
        long closedAt = AppPreferences.getDefaultLong(KEY_CLOSED_AT, 0L);
        return closedAt > 0 && System.currentTimeMillis() - closedAt < ONE_DAY_MILLIS;
    }
}
