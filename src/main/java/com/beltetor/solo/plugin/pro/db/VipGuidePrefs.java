/*
 * Keeps two one-time flags in the private "VIP_GUIDE_PRE" preferences file, one for the greet
 * button guide and one for the greet activity guide. Each flag reads false until its setter is
 * called, and the class offers no way to clear it again.
 */
package com.beltetor.solo.plugin.pro.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppActivityTracker;

public class VipGuidePrefs {

    private static final String KEY_GREET_BTN = "GREET_GUIDE_BTN";
    private static final String KEY_GREET_ACTIVITY = "GREET_GUIDE_ACTIVITY";
    private static final String PREF_NAME = "VIP_GUIDE_PRE";


    /**
     * Goes through the application object from AppActivityTracker, so callers need not supply a
     * Context.
     */
    public static boolean isGreetBtnShown() {
        SharedPreferences pre = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_GREET_BTN, false);
    }

    public static void setGreetBtnShown() {
        SharedPreferences pre = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_GREET_BTN, true);
        // commit writes synchronously, so the flag is persisted by the time the setter returns.
        editor.commit();
    }

    public static boolean isGreetActivityShown() {
        SharedPreferences pre = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(KEY_GREET_ACTIVITY, false);
    }

    public static void setGreetActivityShown() {
        SharedPreferences pre = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(KEY_GREET_ACTIVITY, true);
        editor.commit();
    }
}
