/*
 * Keeps the question-bank version string in a private SharedPreferences file. getVersion falls
 * back to "0" when nothing has been saved.
 */
package com.beltetor.solo.plugin.pro.level_test.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppActivityTracker;

public class VersionPrefs {

    private static final String PREF_NAME = "finger_solo_level_test";
    private static final String KEY_VERSION = "version";

    /**
     * Both the prefs and the editor are created when the class loads, so the application from
     * AppActivityTracker must already exist by then.
     */
    private static SharedPreferences prefs =
            AppActivityTracker.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = prefs.edit();

    public static void saveVersion(String version) {
        editor.putString(KEY_VERSION, version);
        // commit() writes synchronously, so the version is on disk before saveVersion returns.
        editor.commit();
    }

    public static String getVersion() {
        return prefs.getString(KEY_VERSION, "0");
    }
}
