/*
 * Static string store backed by a private SharedPreferences file, opened once at class load from
 * the tracked application. Writes commit synchronously; unknown keys read back as an empty string.
 */
package com.beltetor.solo.js_bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.library.AppActivityTracker;

public class H5ResourceCache {

    private static SharedPreferences preferences = AppActivityTracker.getApplication().getSharedPreferences("h5_resource", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = preferences.edit();

    public static void saveString(String k, String v) {
        editor.putString(k, v);
        editor.commit();
    }

    public static String getString(String k) {
        return preferences.getString(k, "");
    }
}
