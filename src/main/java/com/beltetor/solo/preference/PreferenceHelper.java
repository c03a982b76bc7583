/*
 * Static wrapper around the application's default SharedPreferences. Every method is synchronized
 * on the class, so calls are serialized around the single editor they share. Setters commit
 * synchronously, and getters return the given default for missing keys.
 */
package com.beltetor.solo.preference;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beltetor.library.AppActivityTracker;

public class PreferenceHelper {

    private static SharedPreferences preferences;

    private static SharedPreferences.Editor editor;

    static {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
        editor = preferences.edit();
    }

    public synchronized static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public synchronized static void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public synchronized static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public synchronized static void setString(String key, String value) {
        editor.putString(key, value).commit();
    }

    public synchronized static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public synchronized static void setInt(String key, int value) {
        editor.putInt(key, value).commit();
    }

    public synchronized static void setLong(String key, long value) {
        editor.putLong(key, value).commit();
    }

}
