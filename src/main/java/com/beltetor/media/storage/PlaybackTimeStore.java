/*
 * Persists one playback position per video in a private SharedPreferences file, keyed by
 * UrlUtil.stripQuery of the URL, so URLs that map to the same key share a position. getInstance
 * lazily creates one process-wide instance, savePosition writes with apply, and getPosition reads
 * back with a default of 0.
 */
package com.beltetor.media.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.media.util.UrlUtil;

/**
 * Use to store playback time of videos by URL.
 */
public class PlaybackTimeStore {

    public static final String PREF_NAME = "PlayerTimeStorage";

    private SharedPreferences preferences;
    private static PlaybackTimeStore instance;

    private PlaybackTimeStore(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context passed on the first call is used; later contexts are ignored.
     */
    public static PlaybackTimeStore getInstance(Context context) {
        synchronized (PlaybackTimeStore.class) {
            if (instance == null) {
                synchronized (PlaybackTimeStore.class) {
                    instance = new PlaybackTimeStore(context);
                }
            }
        }
        return instance;
    }

    public void savePosition(String url, long position) {
        String key = toKey(url);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, position);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getPosition already sees the value.
        editor.apply();
    }

    /**
     * Read back saved playback position. Return 0 if not found yet.
     */
    public long getPosition(String url) {
        String key = toKey(url);
        return preferences.getLong(key, 0);
    }

    private String toKey(String url) {
        return UrlUtil.stripQuery(url);
    }
}
