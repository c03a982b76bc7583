/*
 * Persists which guides have been shown as booleans in a private SharedPreferences file. Each of
 * the three guides has a read method that returns false until its flag is written, and a mark
 * method that writes true; nothing here ever writes false. Every call looks the preferences up
 * again through the application held by AppActivityTracker, so that application must be available
 * before any method runs.
 */
package com.beltetor.solo.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppActivityTracker;

public class GuideStorage {
    private static final String PREF_NAME = "GUIDE_PRE";
    private static final String KEY_LEARN_MUSIC_GUIDE = "keyShowedLearnMusicGuide";
    private static final String KEY_DISCOVERY_GUIDE = "keyShowedDiscoveryGuide";
    private static final String KEY_RELEASE_COURSE_GUIDE = "keyShowedReleaseCourseGuide";

    public static boolean isLearnMusicGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so on a fresh install or after the app data is cleared the guide is
        // shown.
        return sharedPreferences.getBoolean(KEY_LEARN_MUSIC_GUIDE, false);
    }

    public static void markLearnMusicGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_LEARN_MUSIC_GUIDE, true);
        // commit() writes to disk synchronously on the calling thread, unlike apply().
        editor.commit();
    }

    public static boolean isDiscoveryGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_DISCOVERY_GUIDE, false);
    }

    public static void markDiscoveryGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_DISCOVERY_GUIDE, true);
        editor.commit();
    }

    public static boolean isReleaseCourseGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_RELEASE_COURSE_GUIDE, false);
    }

    public static void markReleaseCourseGuideShown() {
        SharedPreferences sharedPreferences = AppActivityTracker.getApplication()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_RELEASE_COURSE_GUIDE, true);
        editor.commit();
    }
}
